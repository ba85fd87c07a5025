/*
 * Tests the PlayGali screen under Robolectric against Backend, with a user logged in. openGali
 * waits until the home answer has filled the grid and shown the next-draw box. The tests then read
 * views, click buttons and check the intent each click started. getNextStartedActivity removes the
 * oldest recorded intent, so each check sees the intent of the click just before it.
 */
package com.galvozo.mdgroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class PlayGaliTest extends AppTestBase {

    /**
     * setup runs create, start and resume. The wait is needed because the home answer arrives on
     * another thread, and returning earlier would give an empty grid.
     */
    static PlayGali openGali() throws Exception {
        loggedIn();
        PlayGali gali = Robolectric.buildActivity(PlayGali.class).setup().get();
        waitFor(() -> gali.hchartAdapter.getItemCount() > 0 && gali.findViewById(R.id.nexttimebox1).getVisibility() == View.VISIBLE);
        return gali;
    }

    /**
     * getChildAt counts the rows that are laid out, not adapter positions. An index past the last
     * child gives a NullPointerException.
     */
    static String row(RecyclerView grid, int index, int id) {
        return ((TextView) grid.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void showsBothGridsReelsAndCountdown() throws Exception {
        PlayGali gali = openGali();
        RecyclerView grid = gali.findViewById(R.id.recyclerview2);
        assertEquals("GALI", row(grid, 0, R.id.mrname));
        assertEquals("{42}", row(grid, 0, R.id.resultankid));
        assertEquals("{57}", row(grid, 0, R.id.resultankid2));
        assertEquals("Play Now", row(grid, 0, R.id.playgamebt1));
        assertEquals("Bet Closed", row(grid, 1, R.id.playgamebt1));
        RecyclerView grid2 = gali.findViewById(R.id.recyclerview3);
        assertEquals(3, grid2.getChildCount());
        assertEquals("{83}", row(grid2, 0, R.id.resultankid2));
        waitFor(() -> ((ImageView) grid2.getChildAt(0).findViewById(R.id.smrimg1)).getDrawable() != null);
        grid2.getChildAt(0).findViewById(R.id.playgamebt1).performClick();
        assertEquals("FARIDABAD", shadowOf(gali).getNextStartedActivity().getStringExtra("mrname"));

        // At 1 PM the newest draw is DISAWAR's 08 at 5 AM, and the next is DELHI BAZAR at 3 PM.
        assertEquals("DISAWAR", text(gali, R.id.smrimg));
        waitFor(() -> gali.count_done == 2);
        // Backend takes the reel digits as the first and last characters of the newest result, so
        // 08 gives 0 and 8.
        assertEquals("0", text(gali, R.id.image1));
        assertEquals("8", text(gali, R.id.image2));
        assertEquals("DELHI BAZAR", text(gali, R.id.nextname1));
        // Backend sends the seconds until the next draw, which is 7200 from 1 PM to 3 PM. Any
        // moment past 1 PM, or one countdown tick, brings that under two hours, so only the 01:59
        // prefix is fixed.
        assertTrue(text(gali, R.id.nexttime1).startsWith("01:59:"));
        assertEquals("5000", text(gali, R.id.credit1));

        gali.findViewById(R.id.btn1).performClick();
        assertEquals("http://results.example/ion3/ndchart2.php", shadowOf(gali).getNextStartedActivity().getStringExtra("charturl"));
        gali.findViewById(R.id.with2).performClick();
        assertEquals("http://results.example/ion3/ndchart.php", shadowOf(gali).getNextStartedActivity().getStringExtra("charturl"));
        gali.findViewById(R.id.gamerate2).performClick();
        assertEquals(GameRates.class.getName(), shadowOf(gali).getNextStartedActivity().getComponent().getClassName());
        gali.findViewById(R.id.fab1).performClick();
        assertEquals("https://wa.me/911234567890", shadowOf(gali).getNextStartedActivity().getDataString());
        gali.findViewById(R.id.home2).performClick();
        assertTrue(gali.isFinishing());
    }

    @Test
    public void countdownEndFetchesTheNextDraw() throws Exception {
        at("2026-12-16T14:59:58");
        PlayGali gali = openGali();
        assertEquals("DELHI BAZAR", text(gali, R.id.nextname1));
        // Just past the draw, Backend counts the market that closed at that moment as the newest
        // and picks the following one as next. The screen shows both only after a new home answer.
        at("2026-12-16T15:00:05");
        waitFor(() -> text(gali, R.id.nextname1).equals("FARIDABAD"));
        waitFor(() -> text(gali, R.id.smrimg).equals("DELHI BAZAR"));
    }

    @Test
    public void loadsThatOverlapFillTheGridsOnTheMainThread() throws Exception {
        ActivityController<PlayGali> gali = startTwoLoads(PlayGali.class);
        assertEquals(0, gali.get().hchartAdapter.getItemCount());
        waitFor(() -> progressShowing() == 0);
        assertEquals(2, gali.get().hchartAdapter.getItemCount());
    }

    @Test
    public void leavingStopsTheCountdown() throws Exception {
        loggedIn();
        ActivityController<PlayGali> gali = Robolectric.buildActivity(PlayGali.class).setup();
        waitFor(() -> gali.get().findViewById(R.id.nexttimebox1).getVisibility() == View.VISIBLE);
        gali.pause().stop().destroy();
        // The value is read after destroy, and then the looper's clock moves three seconds. A tick
        // still posted would change it.
        long left = gali.get().secondsLeft;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, gali.get().secondsLeft);
    }

    @Test
    public void linkButtonOpensNothingBeforeALinkIsStored() throws Exception {
        loggedIn();
        // With no users, Backend answers every call except login and the notice with a login
        // error, so the settings that hold the link never reach the screen.
        Backend.tables.get("user").clear();
        PlayGali gali = Robolectric.buildActivity(PlayGali.class).setup().get();
        fetchesEnded();
        gali.findViewById(R.id.fab1).performClick();
        assertNull(shadowOf(gali).getNextStartedActivity());
    }

    @Test
    public void gameRatesShowWhatHomeStored() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_game_rates, 0);
        GameRates rates = Robolectric.buildActivity(GameRates.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("10 - 95", text(rates, R.id.single1));
        assertEquals("10 - 950", text(rates, R.id.jodi1));
        assertEquals("10 - 7000", text(rates, R.id.triplepatti1));
        assertEquals(View.VISIBLE, rates.findViewById(R.id.gamebox1).getVisibility());
    }
}
