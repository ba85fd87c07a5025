/*
 * Tests MainActivity's drawer and back handling, and supplies openMain, startMain and nav to the
 * other test classes. startMain stores a session and sets up the activity. It returns once home
 * rows have arrived and a dialog other than a progress dialog has shown, so callers start from a
 * fully loaded home screen.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTestBase {

    static MainActivity openMain() throws Exception {
        return startMain().get();
    }

    static ActivityController<MainActivity> startMain() throws Exception {
        loggedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The rows come from the home fetch, so this polls until the adapter has at least one.
        waitFor(() -> ((RecyclerView) main.get().findViewById(R.id.recyclerview2)).getAdapter().getItemCount() > 0);
        // Rows alone do not mean the load has ended; this also waits until no progress dialog
        // remains showing.
        waitForLoad();
        return main;
    }

    static NavController nav(MainActivity main) {
        // Looks up the controller of the navigation host inside the activity's layout.
        return Navigation.findNavController(main, R.id.nav_host_fragment_content_main);
    }

    @Test
    public void drawerShowsSessionAndNavigates() throws Exception {
        MainActivity main = openMain();
        NavigationView navView = main.findViewById(R.id.nav_view);
        assertEquals("ravi", ((TextView) navView.getHeaderView(0).findViewById(R.id.usrtxtview1)).getText().toString());
        assertEquals("5000 Points", ((TextView) navView.getHeaderView(0).findViewById(R.id.pointsnav_txt1)).getText().toString());
        assertEquals("5000", ((TextView) main.findViewById(R.id.credit1)).getText().toString());

        main.findViewById(R.id.fab2).performClick();
        // fab2 opens the link stored by the home load; the test that empties the user table shows
        // it opens nothing without that load.
        assertEquals("https://t.me/mdgroup", shadowOf(main).getNextStartedActivity().getDataString());

        // Each item is a fragment destination, and waitForLoad lets its fetch finish before the
        // destination is checked; ending on nav_home leaves the drawer back at its start.
        int[] fragments = {R.id.nav_profile, R.id.nav_pointtablenew, R.id.nav_history, R.id.nav_noticeboard, R.id.nav_howtoplay, R.id.nav_home};
        for (int id : fragments) {
            navView.getMenu().performIdentifierAction(id, 0);
            waitForLoad();
            assertEquals(id, nav(main).getCurrentDestination().getId());
        }
        // These two items start activities instead of changing the navigation destination.
        navView.getMenu().performIdentifierAction(R.id.nav_game_rates, 0);
        assertEquals(GameRates.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navView.getMenu().performIdentifierAction(R.id.nav_refer, 0);
        assertEquals(ReferEarn.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnHomeAsksBeforeExitAndLogoutResetsSession() throws Exception {
        MainActivity main = openMain();
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Really Want To Exit From App?", shadowOf(exit).getMessage().toString());
        // Confirming the exit dialog's positive button finishes the activity.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);

        main = openMain();
        NavigationView navView = main.findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        waitForLoad();
        // Back from another destination returns to home instead of asking to exit.
        main.onBackPressed();
        assertEquals(R.id.nav_home, nav(main).getCurrentDestination().getId());

        navView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout writes usrid before starting Login, so no wait is needed before these checks.
        assertEquals("0", pref("usrid"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
