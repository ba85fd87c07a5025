/*
 * Checks the entered points against the deposit limits stored in MyPref. It then sends a deposit
 * request through ServerCall and shows the backend's message in a dialog whatever the outcome.
 * Nothing here changes the stored credit, because the subclass has no read override.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for a deposit of points between the stored mindep and maxdep. The backend records the
 * request as pending; payment itself happens outside the app.
 */
public class Deposit extends AppCompatActivity {

    SharedPreferences pref;
    EditText points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        points = findViewById(R.id.points1);
        findViewById(R.id.deposit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pts = points.getText().toString().trim();
                // Both limits default to "0" when they are absent, which leaves 0 as the only
                // amount that passes the range check.
                String mindep = pref.getString("mindep", "0");
                String maxdep = pref.getString("maxdep", "0");
                if (pts.isEmpty()) {
                    showMessage("Please enter points");
                } else if (Long.parseLong(pts) < Long.parseLong(mindep) || Long.parseLong(pts) > Long.parseLong(maxdep)) {
                    showMessage("Points must be between " + mindep + " and " + maxdep);
                } else {
                    new fetchData(pts).start();
                }
            }
        });
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends ServerCall {
        fetchData(String pts) {
            // The user id is the session value Login stored. The only step after the call is the
            // message dialog in done.
            super(Deposit.this, ACTION, "data_for", "deposit", "user_id", pref.getString("usrid", "0"), "point", pts);
        }

        @Override
        protected void done() {
            showMessage(msg);
        }
    }
}
