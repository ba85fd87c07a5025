/*
 * Shows the stored user name and balance, then checks the amount against the stored credit and
 * that a payment method is chosen before sending a withdraw request. read stores the balance the
 * backend answers. done refreshes the shown balance from MyPref before showing the message, so a
 * failed call shows the unchanged value again.
 */
package com.galvozo.mdgroup;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.galvozo.mdgroup.databinding.ActivityWithdrawDBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks to withdraw points, no more than the balance, to one of the profile's payment methods. The
 * backend deducts them and answers the new balance.
 */
public class Withdraw extends AppCompatActivity {

    ActivityWithdrawDBinding binding;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawDBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        binding.usrname23.setText(pref.getString("uname", ""));
        // This cached credit is also the limit used by the check on submit.
        binding.availbal1.setText(pref.getString("credit", "0"));
        // The choices come from the pmethods array. On submit the field's text is read back, so
        // the method is sent as text, not as an index.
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

    class fetchData extends ServerCall {
        fetchData(String pts, String method) {
            super(Withdraw.this, ACTION, "data_for", "withdraw", "user_id", pref.getString("usrid", "0"),
                    "point", pts, "method", method);
        }

        @Override
        protected void read(JSONObject jsb) throws JSONException {
            // Replaces the cached credit with the backend's figure instead of subtracting locally.
            pref.edit().putString("credit", jsb.getString("point")).commit();
        }

        @Override
        protected void done() {
            binding.availbal1.setText(pref.getString("credit", "0"));
            showMessage(msg);
        }
    }
}
