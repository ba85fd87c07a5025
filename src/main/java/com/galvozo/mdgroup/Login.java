package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
 * Launcher. With a stored session it opens MainActivity at once; else it logs in with a mobile
 * number or user name and a password, and stores the session values in "MyPref".
 */
public class Login extends AppCompatActivity {

    SharedPreferences pref;
    EditText mobile, password;
    Handler hnd = new Handler();
    ProgressDialog prg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        if (!pref.getString("usrid", "0").equals("0")) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile1);
        password = findViewById(R.id.password1);
        findViewById(R.id.login1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobile.getText().toString().trim().isEmpty() || password.getText().toString().isEmpty()) {
                    showMessage("Please enter mobile number or user name and password");
                } else if (!NetworkHelper.isNetworkAvailable(Login.this)) {
                    showMessage("No internet connection");
                } else {
                    new fetchData(mobile.getText().toString().trim(), password.getText().toString()).start();
                }
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends Thread {
        String user, pass;
        String callstatus = "0";
        String msg = "Server Problem, Please try after some time.";

        fetchData(String user, String pass) {
            this.user = user;
            this.pass = pass;
        }

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(Login.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("data_for", "login");
                params.put("mobile", user);
                params.put("password", pass);
                JSONObject jsb = ServerCall.post(ServerCall.ACTION, params);
                callstatus = jsb.getString("call_status");
                msg = jsb.getString("msg");
                if (callstatus.equals("1")) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("uname", jsb.getString("uname"));
                    editor.putString("credit", jsb.getString("credit"));
                    editor.putString("usrid", jsb.getString("usrid"));
                    editor.putString("utype", jsb.getString("utype"));
                    editor.putString("nmsg", jsb.getString("nmsg"));
                    editor.commit();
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
                    if (callstatus.equals("1")) {
                        openMain();
                    } else {
                        showMessage(msg);
                    }
                }
            });
        }
    }
}
