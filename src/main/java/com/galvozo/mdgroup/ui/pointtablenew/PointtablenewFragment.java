/*
 * Shows a list of played point entries fetched from a server, filtered either by start and end
 * dates or by a slip number typed into a search box. Each fetch runs on a fetchData worker thread,
 * which posts a progress dialog, sends the stored user id and the on-screen filter texts as a JSON
 * POST, and parses the rows. A second post to the main-thread Handler then puts those rows into
 * the RecyclerView list and shows the total. The search button switches between date mode and
 * search mode through srchn, and onPause and onResume use loaded to fetch again once when the
 * screen comes back.
 */
package com.galvozo.mdgroup.ui.pointtablenew;

import static android.content.Context.MODE_PRIVATE;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.mdgroup.PointtablenewAdapter;
import com.galvozo.mdgroup.PointtablenewModel;
import com.galvozo.mdgroup.databinding.FragmentHistoryBinding;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointtablenewFragment extends Fragment {

    private FragmentHistoryBinding binding;
    RecyclerView recyclerView;
    LinearLayout historybox1;
    SharedPreferences pref;
    PointtablenewAdapter historyAdapter;
    TextView subm,stdate,endate,totga;
    /**
     * Bound to the looper of the thread that constructs the fragment; fetchData sends all of its
     * view work through this handler.
     */
    Handler hnd=new Handler();
    ImageButton srch,srhid;
    EditText srctxt;
    List<PointtablenewModel> hisList=new ArrayList<>();
    /**
     * Holds the totalgame value from the most recent response with call_status 1, and the result
     * runnable puts it on screen.
     */
    String totalg="0";
    /**
     * loaded is set only by onPause, so only a return to this screen starts a refetch, not the
     * first onResume; srchn records whether the slip-number box is showing.
     */
    boolean loaded=false,srchn=false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        PointtablenewViewModel pointtablenewViewModel =
                new ViewModelProvider(this).get(PointtablenewViewModel.class);

        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        pref = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        View root = binding.getRoot();
        historybox1=binding.historybox1;
        recyclerView=binding.recyclerview2;
         stdate=binding.stdate1;
         endate=binding.endate1;
         subm=binding.sub1;
         totga=binding.totg1;
        srch=binding.srchshow1;
        srctxt=binding.srchtxt1;
        srhid=binding.srchhide1;
        srch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press only switches to search mode, hiding the date controls and
                // showing the text box and its hide button; the next press runs the search.
                if(srchn==false) {
                    stdate.setVisibility(View.GONE);
                    endate.setVisibility(View.GONE);
                    subm.setVisibility(View.GONE);
                    srctxt.setVisibility(View.VISIBLE);
                    srhid.setVisibility(View.VISIBLE);
                    srchn=true;
                }
                else {
                    // An empty slip number is refused, because fetchData always sends the box's
                    // text as srch.
                    if (srctxt.getText().toString().equals("")) {
                        ShowDialog("Please enter slip no.");
                    } else {
                        new fetchData().start();
                    }
                }
            }
        });

        srhid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stdate.setVisibility(View.VISIBLE);
                endate.setVisibility(View.VISIBLE);
                subm.setVisibility(View.VISIBLE);
                srctxt.setVisibility(View.GONE);
                srhid.setVisibility(View.GONE);
                // Clearing the box before the refetch makes that request go out with an empty srch
                // and the current date texts.
                srctxt.setText("");
                srchn=false;
                new fetchData().start();
            }
        });


        // c keeps the last picked start date, so reopening the picker starts from that date rather
        // than today; c2 does the same for the end date.
        final Calendar c = Calendar.getInstance();

        stdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                year1 = c.get(Calendar.YEAR);
                month1 = c.get(Calendar.MONTH);
                day1 = c.get(Calendar.DAY_OF_MONTH);

                // year1, month1 and day1 are shared fields used only to seed whichever picker is
                // opening; the month is zero-based in both Calendar and DatePickerDialog, so it
                // passes through unchanged.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Pads day and month to two digits, for example day 5 with
                                // monthOfYear 2 gives text starting 05-03-, since zero-based month
                                // 2 is March; fetchData sends this text as stdate.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                stdate.setText(sdf.format(c.getTime()));
                            }
                        }, year1, month1, day1);

                datePickerDialog.show();
            }
        });
        final Calendar c2 = Calendar.getInstance();
        endate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                year1 = c2.get(Calendar.YEAR);
                month1 = c2.get(Calendar.MONTH);
                day1 = c2.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                c2.set(Calendar.YEAR, year);
                                c2.set(Calendar.MONTH, monthOfYear);
                                c2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Same format as the start date; fetchData sends this text as
                                // endate.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                endate.setText(sdf.format(c2.getTime()));
                            }
                        }, year1, month1, day1);

                datePickerDialog.show();
            }
        });

        subm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares against the label texts, which onDateSet overwrites, so any
                // picked date passes.
                if(stdate.getText().toString().equals("Start Date")){
                    ShowDialog("Please Select Start Date");
                }
                else if(endate.getText().toString().equals("End Date")){
                    ShowDialog("Please Select End Date");
                }
                else
                {
                    new fetchData().start();
                }
            }
        });
        // historyAdapter must exist before the first fetch posts its result, because that runnable
        // calls notifyDataSetChanged on it.
        setRecyclerV();
        new fetchData().start();

        return root;
    }


    private void setRecyclerV() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter=new PointtablenewAdapter(getContext(),hisList);
        recyclerView.setAdapter(historyAdapter);
    }

    /**
     * Builds a cancelable message dialog whose only button, OK, just cancels it; it serves both
     * the validation messages and the server error.
     */
    private void ShowDialog(String msg){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        builder1.setMessage(msg);
        builder1.setCancelable(true);

        builder1.setNeutralButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding marks the view as gone, and the fetch result runnable checks it before
        // showing the error dialog.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreateView skips this, since onCreateView has already started a
        // fetch.
        if(loaded){
            loaded=false;
            new fetchData().start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loaded=true;
    }

    int day1,month1,year1;
    /**
     * One request per started thread: show the dialog, POST the filters, parse the reply, then
     * post the result. Network and JSON work stay on this thread, and every view change goes
     * through hnd.
     */
    class fetchData extends Thread{
        /**
         * The response body, built line by line; readLine drops the line breaks, which the JSON
         * parse does not need.
         */
        String data="";
        // Each fetch has its own dialog, so that fetches that overlap each dismiss theirs.
        ProgressDialog prg;
        // The rows read here; the main thread puts them in the adapter's list.
        List<PointtablenewModel> rows=new ArrayList<>();
        /**
         * Stays 0 after an exception, an empty body or a call_status other than 1; the result
         * runnable uses it to choose between the list and the error dialog.
         */
        String callstatus="0";
        @Override
        public void run() {
            // Posted before the request, so it runs ahead of the result runnable on the same
            // queue; if the fragment has no context by then, prg stays null and the result of this
            // fetch is dropped.
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) return;
                    prg=new ProgressDialog(getContext());
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                URL url = new URL("http://api.example/ion3/get_history.php");

                JSONObject postDataParams = new JSONObject();
                // Falls back to user id 0 when no usrid is stored.
                postDataParams.put("user_id", pref.getString("usrid","0"));
                postDataParams.put("data_for", "get_home_results");
                postDataParams.put("ver", "1.0.4");
                postDataParams.put("authCode", "AUTH_CODE_PLACEHOLDER");
                // The filter texts go out exactly as shown, including the Start Date and End Date
                // labels when no date was picked, as on the first load.
                postDataParams.put("srch", srctxt.getText().toString());
                postDataParams.put("stdate", stdate.getText().toString());
                postDataParams.put("endate", endate.getText().toString());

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
                // An empty body leaves callstatus at 0, which later shows the server error dialog.
                if(!data.isEmpty()){
                    JSONObject j = new JSONObject(data);
                    if (j.getString("call_status").equals("1")) {
                        JSONArray hchart=j.getJSONArray("played_points");
                        totalg=j.getString("totalgame");
                        for(int i=0;i<hchart.length();i++){
                            JSONObject jsb2=hchart.getJSONObject(i);
                            // tickid fills both the second and the sixth argument, and the
                            // top-level call_status is repeated in every row.
                            rows.add(new PointtablenewModel(j.getString("call_status"),jsb2.getString("tickid"),jsb2.getString("market"),jsb2.getString("datetime"),jsb2.getString("point"),jsb2.getString("tickid"),jsb2.getString("ptxt"),jsb2.getString("wtxt")));
                        }
                        // Set only after every row has parsed; a JSONException on any row leaves
                        // it at 0, so partly read rows are never shown.
                        callstatus="1";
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
                    // Results are used only while this fetch's own dialog is still showing, so a
                    // fetch whose dialog was never created changes nothing.
                    if(prg!=null && prg.isShowing()){
                        prg.dismiss();
                        if(!callstatus.equals("1")){
                            if (binding != null) ShowDialog("Server Problem, Please try after some time.");
                            return;
                        }
                        // Replaces the list contents in place with this fetch's rows, so a later
                        // fetch overwrites an earlier one instead of adding to it.
                        hisList.clear();
                        hisList.addAll(rows);
                        historyAdapter.notifyDataSetChanged();
                        historybox1.setVisibility(View.VISIBLE);
                        // The totalgame text is shown as received, with no formatting.
                        totga.setText(totalg);
                    }
                }
            });

        }
    }


}
