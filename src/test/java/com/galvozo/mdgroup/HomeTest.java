/*
 * Robolectric tests of MainActivity's home screen against Backend's seed data, using AppTestBase's
 * session and fixed clock. They cover labels and preferences filled by the home load, market rows
 * and their buttons, and refresh. They also cover forced logout, the update prompt, a failed call,
 * and loads that overlap one another or outlive the screen.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTestBase {

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one launch; with
     * nothing started it throws on the null intent.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMarketsNoticesAndOpensEachScreen() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        assertEquals("Welcome to MD Group. Results are updated live.", text(main, R.id.toptxt1));
        assertEquals("Withdrawals are paid between 10 AM and 6 PM.", text(main, R.id.hometopnoti1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.box2).getVisibility());
        assertEquals("5% Bookie Commision > Start Now", text(main, R.id.refbuggy));
        // The home load also stores m2 and x2 in preferences; these are Backend's seed values.
        assertEquals("10", pref("m2"));
        assertEquals("950", pref("x2"));

        RecyclerView rows = main.findViewById(R.id.recyclerview2);
        View kalyan = rows.getChildAt(0);
        assertEquals("KALYAN", ((TextView) kalyan.findViewById(R.id.mrname)).getText().toString());
        assertEquals("{123-6}", ((TextView) kalyan.findViewById(R.id.resultankid2)).getText().toString());
        assertEquals("05:45 PM", ((TextView) kalyan.findViewById(R.id.ctime1)).getText().toString());
        assertEquals("Bet Closed", ((TextView) rows.getChildAt(1).findViewById(R.id.playgamebt1)).getText().toString());
        // The closed row's button is clicked first. If it started anything, that intent would be
        // popped below instead of the PlayGame2 launch from the first row, and the assertions
        // would fail.
        rows.getChildAt(1).findViewById(R.id.playgamebt1).performClick();
        kalyan.findViewById(R.id.playgamebt1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayGame2.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("id"));
        assertEquals("15:45", play.getStringExtra("opentime"));

        kalyan.findViewById(R.id.chartbt1).performClick();
        Intent chart = shadowOf(main).getNextStartedActivity();
        // The chart intent is run as a real activity, so the title and WebView that ChartView sets
        // up can be checked.
        ChartView chartView = Robolectric.buildActivity(ChartView.class, chart).setup().get();
        assertEquals("KALYAN", chartView.getTitle().toString());
        // ChartView's WebView is taken as the first child of android.R.id.content, the frame
        // holding the activity's content view.
        WebView web = (WebView) ((android.view.ViewGroup) chartView.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://results.example/ion3/ndchart.php?id=1", shadowOf(web).getLastLoadedUrl());

        int[] buttons = {R.id.deposit1, R.id.withdraw1, R.id.box2, R.id.box3, R.id.playgali1};
        Class<?>[] screens = {Deposit.class, Withdraw.class, PlaySline.class, ReferEarn.class, PlayGali.class};
        // Buttons and screens pair by index. started pops each click's intent before the next
        // click, so a button that starts nothing fails its own step rather than a later one.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void refreshShowsNewPointsInDrawerAndToolbar() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        // Changes the credit in Backend's user row directly, so only a fresh load can show it; the
        // toolbar, drawer and preference all take it from the same refresh.
        Backend.find("user", "id", "1").put("credit", "7777");
        refresh(main);
        waitFor(() -> text(main, R.id.credit1).equals("7777"));
        assertEquals("7777 Points", text(main, R.id.pointsnav_txt1));
        assertEquals("7777", pref("credit"));
    }

    @Test
    public void blockedOrChangedPasswordLogsOut() throws Exception {
        String[][] flags = {{"status", "blocked"}, {"passchd", "yes"}};
        for (String[] flag : flags) {
            // Resetting for each pass means only one flag is set at a time, so each one is shown
            // to force logout on its own.
            Backend.reset();
            Backend.find("user", "id", "1").put(flag[0], flag[1]);
            loggedIn();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(main::isFinishing);
            assertEquals(Login.class.getName(), started(main));
            // Logout stores "0" as usrid rather than removing the key.
            assertEquals("0", pref("usrid"));
        }
    }

    @Test
    public void newVersionShowsUpdateDialog() throws Exception {
        // Changing the appver setting makes the home load show the update dialog with its
        // what's-new text.
        Backend.settings.put("appver", "1.0.9");
        MainActivity main = MainActivityTest.openMain();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster results and a new chart.", ((TextView) update.findViewById(R.id.whatsnew1)).getText().toString());
        update.findViewById(R.id.closebtn1).performClick();
        assertEquals("http://app-backend.example/update_app.php", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedCallShowsServerProblem() throws Exception {
        loggedIn();
        // Emptying the user table makes the home call fail. The screen then stays open with a
        // snackbar instead of logging out as in the blocked case.
        Backend.tables.get("user").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Server Problem, Please try after some time.", text(main, com.google.android.material.R.id.snackbar_text));
        assertFalse(main.isFinishing());
        // No link has been stored: the link buttons open nothing.
        main.findViewById(R.id.fab1).performClick();
        main.findViewById(R.id.fab2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loadsThatOverlapOrOutliveTheScreenEndCleanly() throws Exception {
        ActivityController<MainActivity> home = startTwoLoads(MainActivity.class);
        RecyclerView rows = home.get().findViewById(R.id.recyclerview2);
        // Both fetch threads have ended, but their results still wait on the main looper, so the
        // list is empty until the looper runs; rows added from a worker thread would show up here.
        assertEquals(0, rows.getAdapter().getItemCount()); // rows change on the main thread only
        waitFor(() -> progressShowing() == 0);
        // Three rows rather than six: the second load replaces the list instead of appending to
        // it.
        assertEquals(3, rows.getAdapter().getItemCount());

        synchronized (Backend.class) { // leaving home while a refresh waits
            refresh(home.get());
            // Running the looper shows the refresh's progress dialog before navigating away, so
            // the reply is sure to arrive after home's view is gone.
            shadowOf(getMainLooper()).idle();
            MainActivityTest.nav(home.get()).navigate(R.id.nav_howtoplay);
            shadowOf(getMainLooper()).idle();
        }
        waitFor(() -> progressShowing() == 0);
        // Home's view has been replaced by the how-to-play destination; the late reply must end
        // its progress dialog without bringing the list back.
        assertNull(home.get().findViewById(R.id.recyclerview2));
    }
}
