/*
 * Reads the stored usrid and shows it as the refer code. The share button sends a plain-text
 * message containing the app name and that code through a chooser.
 */
package com.galvozo.mdgroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user's refer code, the user id that Login stores, and shares it through Android's
 * share sheet.
 */
public class ReferEarn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        // Read once in onCreate and made final so the click listener can use it. It shows "0" when
        // no session is stored.
        final String code = getSharedPreferences("MyPref", MODE_PRIVATE).getString("usrid", "0");
        ((TextView) findViewById(R.id.refcode1)).setText(code);
        findViewById(R.id.share1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, "Join " + getString(R.string.app_name) + " with my refer code " + code);
                // The chooser asks which app to use every time, even if the user has a default.
                startActivity(Intent.createChooser(send, "Share refer code"));
            }
        });
    }
}
