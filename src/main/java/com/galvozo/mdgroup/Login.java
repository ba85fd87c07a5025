/*
 * Acts as the session gate: a stored usrid other than "0" skips the form. Otherwise the entered
 * credentials go to the backend through ServerCall. read saves the session values on the worker
 * thread. done then opens MainActivity on the main thread, so the main screen finds the values
 * already stored.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. With a stored session it opens MainActivity at once; else it logs in with a mobile
 * number or user name and a password, and stores the session values in "MyPref".
 */
public class Login extends AppCompatActivity {

    SharedPreferences pref;
    EditText mobile, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // "0" is both the default and the logged-out value. This check runs before setContentView,
        // so a returning user never sees the login layout.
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
                // The password is not trimmed, so leading or trailing spaces are sent as typed;
                // only an empty password is refused.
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
        // Finishing removes the login screen, so pressing Back from MainActivity does not return
        // here.
        finish();
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends ServerCall {
        fetchData(String user, String pass) {
            super(Login.this, ACTION, "data_for", "login", "mobile", user, "password", pass);
        }

        @Override
        protected void read(JSONObject jsb) throws JSONException {
            // Values are collected in the editor and written only by the commit below. A missing
            // key throws before commit, so nothing is stored and callstatus stays "0".
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("uname", jsb.getString("uname"));
            editor.putString("credit", jsb.getString("credit"));
            editor.putString("usrid", jsb.getString("usrid"));
            editor.putString("utype", jsb.getString("utype"));
            editor.putString("nmsg", jsb.getString("nmsg"));
            // commit writes synchronously, so the session is saved before done starts
            // MainActivity.
            editor.commit();
        }

        @Override
        protected void done() {
            if (callstatus.equals("1")) {
                openMain();
            } else {
                showMessage(msg);
            }
        }
    }
}
