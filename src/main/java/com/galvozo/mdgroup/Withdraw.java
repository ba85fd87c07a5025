package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.galvozo.mdgroup.databinding.ActivityWithdrawDBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Asks to withdraw points, no more than the balance, to one of the profile's payment methods. The
 * backend deducts them and answers the new balance.
 */
public class Withdraw extends AppCompatActivity {

    ActivityWithdrawDBinding binding;
    SharedPreferences pref;
    Handler hnd = new Handler();
    ProgressDialog prg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawDBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        binding.usrname23.setText(pref.getString("uname", ""));
        binding.availbal1.setText(pref.getString("credit", "0"));
        binding.pmethod1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.pmethods)));
        binding.withdraw1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pts = binding.points1.getText().toString().trim();
                String method = binding.pmethod1.getText().toString();
                if (pts.isEmpty()) {
                    showMessage("Please enter points");
                } else if (Long.parseLong(pts) > Long.parseLong(pref.getString("credit", "0"))) {
                    showMessage("Insufficient balance");
                } else if (method.isEmpty()) {
                    showMessage("Please select payment method");
                } else {
                    new fetchData(pts, method).start();
                }
            }
        });
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends Thread {
        String pts, method;
        String msg = "Server Problem, Please try after some time.";

        fetchData(String pts, String method) {
            this.pts = pts;
            this.method = method;
        }

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(Withdraw.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("data_for", "withdraw");
                params.put("user_id", pref.getString("usrid", "0"));
                params.put("point", pts);
                params.put("method", method);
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
                    binding.availbal1.setText(pref.getString("credit", "0"));
                    showMessage(msg);
                }
            });
        }
    }
}
