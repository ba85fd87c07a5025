/*
 * Fills nine text fields from the extras ProfileFragment passes and checks that name and mobile
 * are filled. It then posts every field to the backend in one update_profile call. The three
 * parallel arrays tie each field's view, extra and request key together by index. request()
 * flattens them into the name/value list that ServerCall turns into JSON. On success the screen
 * closes; otherwise the backend's message is shown.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the profile that ProfileFragment hands over in its extras, and saves it to the backend.
 */
public class EditProfile extends AppCompatActivity {

    // The same field in the layout, in ProfileFragment's extras and in the backend's profile.
    static final int[] IDS = {R.id.usr1, R.id.mobile1, R.id.bankname1, R.id.acname1, R.id.acno1,
            R.id.ifsc1, R.id.phonepe1, R.id.gpay1, R.id.paytm1};
    /**
     * All three arrays must keep the same length and order, because index i is used across all of
     * them. A field added to one array must be added to the other two at the same position.
     */
    static final String[] EXTRAS = {"usr", "mobile", "bankname", "acname", "acno", "ifsc", "phonepe", "gpay", "paytm"};
    static final String[] KEYS = {"username", "mobile", "bankname", "acname", "acno", "ifsc", "phonepeno", "tezno", "paytmno"};

    SharedPreferences pref;
    EditText[] fields = new EditText[IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        for (int i = 0; i < IDS.length; i++) {
            fields[i] = findViewById(IDS[i]);
            fields[i].setText(getIntent().getStringExtra(EXTRAS[i]));
        }
        findViewById(R.id.save1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fields[0].getText().toString().trim().isEmpty() || fields[1].getText().toString().trim().isEmpty()) {
                    showMessage("Please enter name and mobile");
                } else {
                    new fetchData().start();
                }
            }
        });
    }

    /** The update's fields for ServerCall, each name followed by its value. */
    private String[] request() {
        // There are four fixed entries plus a name and a value for each key. With nine keys that
        // gives 22 entries, with key i at 4 + 2i and its value right after it.
        String[] request = new String[4 + 2 * KEYS.length];
        request[0] = "data_for";
        request[1] = "update_profile";
        request[2] = "user_id";
        request[3] = pref.getString("usrid", "0");
        for (int i = 0; i < KEYS.length; i++) {
            request[4 + 2 * i] = KEYS[i];
            request[5 + 2 * i] = fields[i].getText().toString().trim();
        }
        return request;
    }

    private void showMessage(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setNeutralButton("OK", null).show();
    }

    class fetchData extends ServerCall {
        fetchData() {
            super(EditProfile.this, ACTION, request());
        }

        @Override
        protected void done() {
            // On success the activity finishes without showing a message. On failure it stays open
            // with the edits intact.
            if (callstatus.equals("1")) {
                finish();
            } else {
                showMessage(msg);
            }
        }
    }
}
