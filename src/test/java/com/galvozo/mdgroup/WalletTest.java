/*
 * Tests the deposit and withdrawal screens opened from MainActivity against Backend. Each check
 * types points, clicks the submit button and compares the message. The test then inspects
 * Backend's tables, the stored credit and the transaction history.
 */
package com.galvozo.mdgroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class WalletTest extends AppTestBase {

    static String submit(android.app.Activity screen, int field, String points, int button) throws Exception {
        ((EditText) screen.findViewById(field)).setText(points);
        screen.findViewById(button).performClick();
        return message();
    }

    @Test
    public void depositIsCheckedAndLeftPending() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.deposit1).performClick();
        Deposit deposit = Robolectric.buildActivity(Deposit.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Backend would answer an empty value with its range message, so this first message comes
        // from the screen's own check.
        assertEquals("Please enter points", submit(deposit, R.id.points1, "", R.id.deposit1));
        assertEquals("Points must be between 100 and 50000", submit(deposit, R.id.points1, "50", R.id.deposit1));
        assertEquals("Deposit request of 500 points received. It is pending until the payment is checked.",
                submit(deposit, R.id.points1, "500", R.id.deposit1));
        Map<String, String> request = Backend.find("request", "kind", "deposit");
        // Backend records a deposit only as a pending request and leaves the credit at 5000.
        assertEquals("pending", request.get("status"));
        assertEquals("5000", Backend.find("user", "id", "1").get("credit"));
    }

    @Test
    public void withdrawalIsCheckedAndShowsInTransactions() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        main.findViewById(R.id.withdraw1).performClick();
        Withdraw withdraw = Robolectric.buildActivity(Withdraw.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("ravi", text(withdraw, R.id.usrname23));
        assertEquals(4, ((AutoCompleteTextView) withdraw.findViewById(R.id.pmethod1)).getAdapter().getCount());
        assertEquals("Please enter points", submit(withdraw, R.id.points1, "", R.id.withdraw1));
        assertEquals("Insufficient balance", submit(withdraw, R.id.points1, "5001", R.id.withdraw1));
        assertEquals("Please select payment method", submit(withdraw, R.id.points1, "1000", R.id.withdraw1));
        ((AutoCompleteTextView) withdraw.findViewById(R.id.pmethod1)).setText("PhonePe", false);
        // The method was set with setText's filter flag false, so no dropdown list opened before
        // this submit.
        assertEquals("Withdrawal of 1000 points requested", submit(withdraw, R.id.points1, "1000", R.id.withdraw1));
        // Unlike a deposit, Backend takes a withdrawal off the credit at once: 5000 less 1000.
        assertEquals("4000", text(withdraw, R.id.availbal1));
        assertEquals("4000", pref("credit"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        waitForLoad();
        // The id belongs to a row's own root view, so its parent is the list.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.hislistid1).getParent();
        TextView newest = list.getChildAt(0).findViewById(R.id.point);
        // Transactions come newest first, and a withdrawal's title names the chosen method.
        assertEquals("Withdraw to PhonePe", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("1000", newest.getText().toString());
        assertEquals(Color.parseColor("#F64639"), newest.getCurrentTextColor());
        HistoryAdapter.ViewHolder row = (HistoryAdapter.ViewHolder) list.getAdapter().createViewHolder(list, 0);
        // Position 3 may lie past the rows that are laid out, so a fresh holder is created and
        // bound by hand to check a credit entry.
        list.getAdapter().bindViewHolder(row, 3);
        TextView won = row.itemView.findViewById(R.id.point);
        assertEquals("CREDIT", ((TextView) row.itemView.findViewById(R.id.crdr)).getText().toString());
        assertEquals(Color.parseColor("#4CAF50"), won.getCurrentTextColor());
    }
}
