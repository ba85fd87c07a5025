/*
 * Tests the screens reached from home and from the drawer: the starline list, refer-and-earn
 * sharing, the notice board and the how-to-play page. openFromDrawer opens a loaded home screen,
 * selects one drawer item and waits for its load. It returns the MainActivity that hosts that
 * fragment.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreScreensTest extends AppTestBase {

    static MainActivity openFromDrawer(int item) throws Exception {
        MainActivity main = MainActivityTest.openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        waitForLoad();
        return main;
    }

    @Test
    public void starlineListsItsMarketsToPlay() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.box2).performClick();
        // Built from the intent that home's click started, so PlaySline gets the same extras as in
        // the app.
        PlaySline sline = Robolectric.buildActivity(PlaySline.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = sline.findViewById(R.id.recyclerview2);
        // Rows are laid out only after PlaySline's fetch delivers, so this waits for the child
        // count instead of the adapter.
        waitFor(() -> rows.getChildCount() == 3);
        // At the fixed clock time the first starline row is closed, and the second opens PlayGame2
        // with its name.
        assertEquals("Bet Closed", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.playgamebt1)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.playgamebt1).performClick();
        Intent play = shadowOf(sline).getNextStartedActivity();
        assertEquals(PlayGame2.class.getName(), play.getComponent().getClassName());
        assertEquals("STARLINE 4 PM", play.getStringExtra("mrname"));
    }

    @Test
    public void referEarnSharesTheReferCode() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.box3).performClick();
        ReferEarn refer = Robolectric.buildActivity(ReferEarn.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The refer code shown equals the usrid that loggedIn stores.
        assertEquals("1", text(refer, R.id.refcode1));
        refer.findViewById(R.id.share1).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        // share starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("refer code 1"));
    }

    @Test
    public void noticeBoardShowsTheNotice() throws Exception {
        MainActivity main = openFromDrawer(R.id.nav_noticeboard);
        // gamebox1 turns visible only after a successful notice call, so once it shows, single1
        // already holds the text.
        waitFor(() -> main.findViewById(R.id.gamebox1).getVisibility() == View.VISIBLE);
        assertEquals("Deposits are credited after the payment is checked. Contact us on WhatsApp for help.", text(main, R.id.single1));
    }

    @Test
    public void howToPlayLoadsThePage() throws Exception {
        MainActivity main = openFromDrawer(R.id.nav_howtoplay);
        WebView web = main.findViewById(R.id.howtoplayweb1);
        // The URL is loaded in onCreateView, so no waiting is needed beyond openFromDrawer.
        assertEquals("http://app-backend.example/ion3/howtoplay.php", shadowOf(web).getLastLoadedUrl());
    }
}
