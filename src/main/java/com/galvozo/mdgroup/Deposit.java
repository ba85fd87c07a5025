package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Asks for a deposit of points between the stored mindep and maxdep. The backend records the
 * request as pending; payment itself happens outside the app.
 */
public class Deposit extends AppCompatActivity {

    SharedPreferences pref;
    EditText points;
    Handler hnd = new Handler();
    ProgressDialog prg;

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

    class fetchData extends Thread {
        String pts;
        String msg = "Server Problem, Please try after some time.";

        fetchData(String pts) {
            this.pts = pts;
        }

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(Deposit.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("data_for", "deposit");
                params.put("user_id", pref.getString("usrid", "0"));
                params.put("point", pts);
                msg = ServerCall.post(ServerCall.ACTION, params).getString("msg");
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
