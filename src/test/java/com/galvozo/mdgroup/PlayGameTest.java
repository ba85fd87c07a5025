/*
 * Tests bidding on PlayGame2 and the played-points table inside MainActivity against Backend.
 * playKalyan opens the betting screen from the first home row, and bid fills both fields and
 * returns the message shown. openTable and rows switch the drawer to the table and count its rows
 * once loading ends. A placed bid is followed through the credit and into the table.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PlayGameTest extends AppTestBase {

    static PlayGame2 playKalyan(MainActivity main) {
        RecyclerView rows = main.findViewById(R.id.recyclerview2);
        rows.getChildAt(0).findViewById(R.id.playgamebt1).performClick();
        return Robolectric.buildActivity(PlayGame2.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Both fields are set on every call, so a case with an empty value clears what the previous
     * case typed.
     */
    static String bid(PlayGame2 play, String number, String points) throws Exception {
        ((EditText) play.findViewById(R.id.number1)).setText(number);
        ((EditText) play.findViewById(R.id.points1)).setText(points);
        play.findViewById(R.id.submit1).performClick();
        return message();
    }

    static MainActivity openTable(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pointtablenew, 0);
        waitForLoad();
        return main;
    }

    static int rows(MainActivity main) throws Exception {
        waitForLoad();
        return ((RecyclerView) main.findViewById(R.id.recyclerview2)).getAdapter().getItemCount();
    }

    @Test
    public void bidIsPlacedAndShowsInPlayedPoints() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        PlayGame2 play = playKalyan(main);
        assertEquals("KALYAN", text(play, R.id.mrname));
        ((Spinner) play.findViewById(R.id.gametype1)).setSelection(1);
        // Backend numbers a new slip one past the highest existing slip number, so 1005 means the
        // highest before was 1004.
        assertEquals("Bid placed, slip no. 1005", bid(play, "57", "25"));
        // This is 5000 less the 25 points bid.
        assertEquals("4975", pref("credit"));

        openTable(main);
        assertEquals(4, rows(main));
        RecyclerView table = main.findViewById(R.id.recyclerview2);
        // Backend lists a user's bids newest first, so the new slip is child 0. Its text is the
        // game name and the number joined by a space.
        assertEquals("1005", ((android.widget.TextView) table.getChildAt(0).findViewById(R.id.tickid1)).getText().toString());
        assertEquals("Jodi 57", ((android.widget.TextView) table.getChildAt(0).findViewById(R.id.ptxt1)).getText().toString());
        // The total sums the points of every listed bid: 170 before, plus the new 25.
        assertEquals("195", text(main, R.id.totg1));
    }

    @Test
    public void bidChecksEachValue() throws Exception {
        PlayGame2 play = playKalyan(MainActivityTest.openMain());
        // Each case is number, points and the expected message. 5 is under the minimum of 10, and
        // 5001 is over the credit of 5000.
        String[][] cases = {{"", "20", "Please enter number"}, {"5", "", "Please enter points"},
                {"5", "5", "Minimum bid is 10 points"}, {"5", "5001", "Insufficient points"}};
        for (String[] c : cases) {
            assertEquals(c[2], bid(play, c[0], c[1]));
        }
        assertEquals("5000", pref("credit"));
    }

    static void pick(MainActivity main, int id, int day) {
        main.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 11 is December. Idling the looper afterwards runs
        // the date listener.
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tableFiltersByDatesAndSlipNumber() throws Exception {
        MainActivity main = openTable(MainActivityTest.openMain());
        assertEquals(3, rows(main));
        main.findViewById(R.id.sub1).performClick();
        assertEquals("Please Select Start Date", message());
        pick(main, R.id.stdate1, 11);
        main.findViewById(R.id.sub1).performClick();
        assertEquals("Please Select End Date", message());
        pick(main, R.id.endate1, 13);
        assertEquals("13-12-2026", text(main, R.id.endate1));
        main.findViewById(R.id.sub1).performClick();
        // Backend keeps bids whose day lies between the two dates, with both ends included. Here
        // that leaves one bid of 50 points.
        waitFor(() -> text(main, R.id.totg1).equals("50"));
        assertEquals(1, rows(main));

        main.findViewById(R.id.srchshow1).performClick();
        main.findViewById(R.id.srchshow1).performClick();
        assertEquals("Please enter slip no.", message());
        ((EditText) main.findViewById(R.id.srchtxt1)).setText("1001");
        // In Backend a slip number overrides the dates, so slip 1001 is found even outside the
        // chosen range.
        main.findViewById(R.id.srchshow1).performClick();
        waitFor(() -> text(main, R.id.totg1).equals("100"));
        main.findViewById(R.id.srchhide1).performClick();
        waitFor(() -> text(main, R.id.totg1).equals("50"));
        assertEquals(1, rows(main));
    }

    @Test
    public void tableLoadsThatOverlapCloseTheirDialogs() throws Exception {
        ActivityController<MainActivity> main = MainActivityTest.startMain();
        synchronized (Backend.class) { // the stand-in holds its answers back
            ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_pointtablenew, 0);
            shadowOf(getMainLooper()).idle();
            main.pause().resume(); // a second load starts while the first waits
            // Both progress dialogs must be up while the lock is held, so both loads are known to
            // be waiting for answers at the same time.
            waitFor(() -> progressShowing() == 2);
        }
        waitFor(() -> progressShowing() == 0);
        assertEquals(3, rows(main.get()));
    }
}
