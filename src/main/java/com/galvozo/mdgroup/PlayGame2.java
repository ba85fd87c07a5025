/*
 * Checks a bid locally against the stored minbid and credit, then sends it with the market id from
 * the launching intent. On success read replaces the stored credit with the balance the backend
 * answers. done shows the backend's message either way.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a market: the user picks a game, enters a number and points, and the bid goes to the
 * backend, which answers the new balance. Opened with the market's "id" and "mrname" extras.
 */
public class PlayGame2 extends AppCompatActivity {

    SharedPreferences pref;
    Spinner game;
    EditText number, points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game2);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        ((TextView) findViewById(R.id.mrname)).setText(getIntent().getStringExtra("mrname"));
        game = findViewById(R.id.gametype1);
        number = findViewById(R.id.number1);
        points = findViewById(R.id.points1);
        findViewById(R.id.submit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = number.getText().toString().trim();
                String pts = points.getText().toString().trim();
                if (num.isEmpty()) {
                    showMessage("Please enter number");
                } else if (pts.isEmpty()) {
                    showMessage("Please enter points");
                } else if (Long.parseLong(pts) < Long.parseLong(pref.getString("minbid", "0"))) {
                    showMessage("Minimum bid is " + pref.getString("minbid", "0") + " points");
                } else if (Long.parseLong(pts) > Long.parseLong(pref.getString("credit", "0"))) {
                    showMessage("Insufficient points");
                } else {
                    // The game is sent as the spinner's selected item text.
                    new fetchData(game.getSelectedItem().toString(), num, pts).start();
                }
            }
        });
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends ServerCall {
        fetchData(String gname, String num, String pts) {
            super(PlayGame2.this, ACTION, "data_for", "place_bid", "user_id", pref.getString("usrid", "0"),
                    "market_id", getIntent().getStringExtra("id"), "game", gname, "number", num, "point", pts);
        }

        @Override
        protected void read(JSONObject jsb) throws JSONException {
            // Only the cached credit changes. This screen shows no balance, but the next bid's
            // check uses the new value.
            pref.edit().putString("credit", jsb.getString("point")).commit();
        }

        @Override
        protected void done() {
            showMessage(msg);
        }
    }
}
