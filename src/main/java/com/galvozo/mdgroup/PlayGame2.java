package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Plays a market: the user picks a game, enters a number and points, and the bid goes to the
 * backend, which answers the new balance. Opened with the market's "id" and "mrname" extras.
 */
public class PlayGame2 extends AppCompatActivity {

    SharedPreferences pref;
    Spinner game;
    EditText number, points;
    Handler hnd = new Handler();
    ProgressDialog prg;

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
                    new fetchData(game.getSelectedItem().toString(), num, pts).start();
                }
            }
        });
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends Thread {
        String gname, num, pts;
        String msg = "Server Problem, Please try after some time.";

        fetchData(String gname, String num, String pts) {
            this.gname = gname;
            this.num = num;
            this.pts = pts;
        }

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(PlayGame2.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("data_for", "place_bid");
                params.put("user_id", pref.getString("usrid", "0"));
                params.put("market_id", getIntent().getStringExtra("id"));
                params.put("game", gname);
                params.put("number", num);
                params.put("point", pts);
                JSONObject jsb = ServerCall.post(ServerCall.ACTION, params);
                msg = jsb.getString("msg");
                if (jsb.getString("call_status").equals("1")) {
                    pref.edit().putString("credit", jsb.getString("point")).commit();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg.dismiss();
                    showMessage(msg);
                }
            });
        }
    }
}
