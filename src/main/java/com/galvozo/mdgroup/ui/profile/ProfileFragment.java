/*
 * Shows the stored user's profile and payment details, fetched from a server each time the view is
 * created, and opens EditProfile with the values currently on screen. A fetchData worker thread
 * posts a progress dialog to the main Handler, POSTs the stored user id and keeps the response's
 * msg object. A second post fills the TextViews from that object and only then reveals profilebox.
 * A missing field, or a wholly empty object after a failed request, ends in a Snackbar instead.
 */
package com.galvozo.mdgroup.ui.profile;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.galvozo.mdgroup.EditProfile;
import com.galvozo.mdgroup.databinding.FragmentProfileBinding;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    private FragmentProfileBinding binding;
    LinearLayout profilebox;
    TextView usr,cred,mob,banknam,acnam,acno,ifsc,phonepe,gpay,paytm;
    Button editbt;
    Handler hnd=new Handler();
    /**
     * Shared by every fetchData in this fragment; it is set in the first posted runnable and
     * checked in the second, which skips everything if it is null or no longer showing.
     */
    ProgressDialog prg;
    SharedPreferences pref;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ProfileViewModel profileViewModel =
                new ViewModelProvider(this).get(ProfileViewModel.class);

        binding = FragmentProfileBinding.inflate(inflater, container, false);
        pref = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        View root = binding.getRoot();

        profilebox=binding.profilebox1;
        usr=binding.usr1;
        cred=binding.points;
        mob=binding.mobile1;
        banknam=binding.bankname1;
        acnam=binding.acname1;
        acno=binding.acno1;
        ifsc=binding.ifsc1;
        phonepe=binding.phonepe1;
        gpay=binding.gpay1;
        paytm=binding.paytm1;
        editbt=binding.editbt1;

        // Passes the displayed texts, not the server JSON; the extra keys differ from the response
        // keys (phonepe against phonepeno, gpay against tezno), and credit is not passed.
        editbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(),EditProfile.class);
                i.putExtra("usr",usr.getText().toString());
                i.putExtra("mobile",mob.getText().toString());
                i.putExtra("bankname",banknam.getText().toString());
                i.putExtra("acname",acnam.getText().toString());
                i.putExtra("acno",acno.getText().toString());
                i.putExtra("ifsc",ifsc.getText().toString());
                i.putExtra("phonepe",phonepe.getText().toString());
                i.putExtra("paytm",paytm.getText().toString());
                i.putExtra("gpay",gpay.getText().toString());
                startActivity(i);

            }
        });

        // Stays hidden until the result runnable has read every field, so partly filled details
        // are never shown.
        profilebox.setVisibility(View.GONE);
        // Only onCreateView starts a fetch, so changes made in EditProfile appear here only after
        // the view is created again.
        new fetchData().start();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    /**
     * Runs one profile request per start; network and parsing happen on this thread, and view
     * updates happen only in runnables posted to hnd.
     */
    class fetchData extends Thread{
        String data="";
        // The profile read here, empty until it comes; the main thread shows it.
        JSONObject j=new JSONObject();
        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    // If the fragment has no context here, prg stays null on the first fetch and
                    // the result runnable then drops the data.
                    if (getContext() == null) return;
                    prg=new ProgressDialog(getContext());
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                URL url = new URL("http://api.example/ion3/get_profile.php");

                JSONObject postDataParams = new JSONObject();
                // The key here is user, not user_id; a missing usrid falls back to 0.
                postDataParams.put("user", pref.getString("usrid","0"));
                postDataParams.put("type", "user");

                postDataParams.put("authCode", "AUTH_CODE_PLACEHOLDER");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Access-Control-Allow-Origin", "*");
                conn.setRequestProperty("Access-Control-Allow-Methods", "POST, GET, OPTIONS, PUT");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);

                DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                os.writeBytes(postDataParams.toString());
                os.flush();
                os.close();
                InputStream inps=conn.getInputStream();
                BufferedReader bfr=new BufferedReader(new InputStreamReader(inps));
                String line;
                while ((line=bfr.readLine())!=null){data+=line;}
                bfr.close();
                // On an empty body, a call_status other than 1 or any exception, j stays the empty
                // object.
                if(!data.isEmpty()){
                    JSONObject jsb = new JSONObject(data);
                    if (jsb.getString("call_status").equals("1")) {
                        j=jsb.getJSONObject("msg");
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            hnd.post(new Runnable() {
                @Override
                public void run() {
                    if(prg!=null && prg.isShowing()){
                        prg.dismiss();
                        try {
                            // With an empty j this first getString throws, so every failed request
                            // ends in the catch below.
                            usr.setText(j.getString("username"));
                            // The credit value gets a suffix, so credit 250 is shown as 250
                            // Points.
                            cred.setText(j.getString("credit")+" Points");
                            mob.setText(j.getString("mobile"));
                            banknam.setText(j.getString("bankname"));
                            acnam.setText(j.getString("acname"));
                            acno.setText(j.getString("acno"));
                            ifsc.setText(j.getString("ifsc"));
                            phonepe.setText(j.getString("phonepeno"));
                            gpay.setText(j.getString("tezno"));
                            paytm.setText(j.getString("paytmno"));
                            // Reached only after all ten fields have been read; a missing key
                            // jumps to the catch and the box stays hidden.
                            profilebox.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // binding is null after onDestroyView, so the Snackbar is skipped once
                            // the view is gone.
                            if (binding != null) Snackbar.make(profilebox,"Server Problem, Please try after some time.",Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            });

        }
    }

}
