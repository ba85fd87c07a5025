/*
 * Builds the home screen, whose tiles open the deposit, withdraw, play and refer screens, then
 * loads the user's home data from a server on a background thread. Each fetchData run posts a
 * progress dialog to the main thread and sends a JSON POST. It copies the reply's fields into the
 * "MyPref" preferences and its own fields, and turns the "msg" array into result rows. It then
 * posts back to the main thread to fill the list, banner, point balance and dialogs. Fetches start
 * when the view is created, on swipe-to-refresh, and on the first resume after a pause.
 */
package com.galvozo.mdgroup.ui.home;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.galvozo.mdgroup.CustomHchartAdapter;
import com.galvozo.mdgroup.Deposit;
import com.galvozo.mdgroup.HomeResModel;
import com.galvozo.mdgroup.Login;
import com.galvozo.mdgroup.MainActivity;
import com.galvozo.mdgroup.PlayGali;
import com.galvozo.mdgroup.PlaySline;
import com.galvozo.mdgroup.R;
import com.galvozo.mdgroup.ReferEarn;
import com.galvozo.mdgroup.Withdraw;
import com.galvozo.mdgroup.databinding.FragmentHomeBinding;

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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private FragmentHomeBinding binding;

    RecyclerView recyclerView;
    String newpoint;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment;
     * fetchData posts its dialog and all view work through it, in order.
     */
    Handler hnd=new Handler();
    private CustomHchartAdapter cadp;
    SharedPreferences pref;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    View dialogView;
    /**
     * The adapter is given this list object in setRecyclerV, so it is refilled in place and never
     * reassigned; otherwise the adapter would keep showing the old list.
     */
    List<HomeResModel> hisList=new ArrayList<>();
    RelativeLayout rl;
    TextView tv,toptxt;
    LinearLayout grd,box2,box3;
    /**
     * onPause sets this and onResume reads it, so returning from another screen refetches once;
     * the resume right after creation skips, because onCreateView already started a fetch.
     */
    boolean loaded=false;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout mainlaya;
    String toptxtg;
    String currentTime = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(new Date());
    TextView strline,playgali;
    String note;
    /**
     * Only the exact value "yes" shows box2; the empty default and the preference default "0"
     * leave it as laid out.
     */
    String showg="";
    TextView refbugg;
    String shownote;
    /**
     * Binds the views, wires each tile to start its activity, and applies the cached preference
     * values so the layout is right before the network answers. It sets up the adapter before
     * starting the first fetch.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // The same preferences supply the user id that each fetch sends and receive the values
        // each fetch stores.
        pref = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        View root = binding.getRoot();
        LinearLayout dep=binding.deposit1;
        LinearLayout wit=binding.withdraw1;
        rl =binding.hometopnotibox1;
        refbugg=binding.refbuggy;
        grd=binding.addmoneybox1;
        playgali=binding.playgali1;
        strline=binding.playstr1;
        toptxt=binding.toptxt1;
        box2=binding.box2;
        box3=binding.box3;
        recyclerView=binding.recyclerview2;
        mainlaya=binding.mainlay;
        ImageView img=binding.flnew;
        Glide.with(this).load(R.drawable.fnew2).into(img);
        ImageView img2=binding.flnew2;
        Glide.with(this).load(R.drawable.fnew2).into(img2);
        toptxt.setSelected(true);
        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), PlaySline.class);
                startActivity(i);
            }
        });
        box3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), ReferEarn.class);
                startActivity(i);
            }
        });
        playgali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), PlayGali.class);
                startActivity(i);
            }
        });
        float rad=getResources().getDimension(R.dimen.default_corner_radius);
        String utype=pref.getString("utype","0");
        // This is the value the last successful fetch stored, so box2 can appear at once; here it
        // is only ever shown, and a later fetch may hide it.
        showg=pref.getString("showg","0");
        if(showg.equals("yes"))
        {
            box2.setVisibility(View.VISIBLE);
        }
        if (utype.equals("4"))
        {
            grd.setVisibility(View.VISIBLE);

        }
        else
        {
            grd.setVisibility(View.VISIBLE);
        }
         swipeRefreshLayout=binding.swiperefresh1;
         // The balance stays "0" until a fetch reads "point" from a successful reply.
         newpoint="0";
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Each pull starts a new thread; the spinner is stopped only in that fetch's
                    // main-thread callback.
                    new fetchData().start();
            }
        });
        dep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), Deposit.class);
                startActivity(i);
            }
        });
        wit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(), Withdraw.class);
                startActivity(i);
            }
        });
        // The adapter must exist before the first fetch, since the fetch callback calls
        // notifyDataSetChanged on cadp.
        setRecyclerV();
        new fetchData().start();
        return root;
    }
    /**
     * The adapter is bound to hisList, so later changes to that list only need a notify call to
     * show.
     */
    private void setRecyclerV() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cadp = new CustomHchartAdapter(getContext(), hisList);
        recyclerView.setAdapter(cadp);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops the view tree; the fetch callback checks it for null because
        // a thread may finish after the view is gone.
        binding = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        if(loaded) {
            loaded=false;
            new fetchData().start();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        loaded=true;
    }
    /**
     * One request per instance, run on its own thread. The fields hold what run parsed so the
     * posted callback can read them afterwards. Their defaults decide the outcome when parsing
     * stops early: callstatus "0" leads to the error snackbar, and appver "1.0.8" leads to no
     * update dialog.
     */
    class fetchData extends Thread
    {
        String data="";
        String appver="1.0.8";
        String whatsnew="";
        String passchd = "";
        String acstat = "";
        /**
         * Stays "0" unless the reply's call_status is "1"; the callback branches on it.
         */
        String callstatus="0";
        String refbup="0";
        // Each fetch has its own dialog, so that fetches that overlap each dismiss theirs.
        ProgressDialog prg;
        // The rows read here; the main thread puts them in the adapter's list.
        List<HomeResModel> rows=new ArrayList<>();

        @Override
        public void run() {
            // Both runnables go to the same handler queue, so this one always runs before the
            // dismiss callback, even though the network work below starts at once.
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    // With no context there is no dialog, and prg stays null, so the whole final
                    // callback does nothing, including stopping the refresh spinner.
                    if (getContext() == null) return;
                    prg=new ProgressDialog(getContext());
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                loaded=false;
                URL url1=new URL("http://app-backend.example/ion3/action.php");
                JSONObject jsb=new JSONObject();
                // Without a stored login the id sent is "0".
                jsb.put("user_id",pref.getString("usrid","0"));
                jsb.put("data_for","get_home_results");
                jsb.put("ver","1.0.4");
                jsb.put("mr","1");
                jsb.put("authCode","YOUR_AUTH_CODE");
                HttpURLConnection con= (HttpURLConnection) url1.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Access-Control-Allow-Origin", "*");
                con.setRequestProperty("Access-Control-Allow-Methods", "POST, GET, OPTIONS, PUT");
                con.setRequestProperty("Accept", "application/json");
                con.setRequestProperty("Content-Type", "application/json");
                // Output must be enabled before getOutputStream; the body is fully written and
                // closed before the response is read.
                con.setDoOutput(true);
                DataOutputStream os = new DataOutputStream(con.getOutputStream());
                os.writeBytes(jsb.toString());
                os.flush();
                os.close();
                // For an error status, getInputStream throws an IOException, which the catch below
                // only logs, so callstatus stays "0".
                InputStream inps= con.getInputStream();
                BufferedReader bfr=new BufferedReader(new InputStreamReader(inps));
                String line;
                while ((line=bfr.readLine())!=null)
                {
                    // Lines are joined without separators; JSON strings cannot hold raw newlines,
                    // so the text still parses.
                    data=data+line;
                }
                bfr.close();
                // An empty reply skips parsing and leaves every field at its default.
                if(!data.isEmpty())
                {
                    JSONObject jsb2=new JSONObject(data);
                    // Each getString throws JSONException if its key is absent, which ends parsing
                    // at that key; later fields keep their defaults.
                    if(jsb2.getString("call_status").equals("1"))
                    {
                        callstatus=jsb2.getString("call_status");
                        newpoint=jsb2.getString("point");
                        toptxtg=jsb2.getString("toptxtg");
                        // All these values are staged on one editor and written together by
                        // commit, which blocks on the disk write; here it runs off the main
                        // thread.
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("credit", newpoint);
                        editor.putString("mindep",jsb2.getString("mindep"));
                        editor.putString("maxdep",jsb2.getString("maxdep"));
                        editor.putString("minbid",jsb2.getString("minbid"));
                        editor.putString("m1",jsb2.getString("m1"));
                        editor.putString("m2",jsb2.getString("m2"));
                        editor.putString("m3",jsb2.getString("m3"));
                        editor.putString("m4",jsb2.getString("m4"));
                        editor.putString("m5",jsb2.getString("m5"));
                        editor.putString("m6",jsb2.getString("m6"));
                        editor.putString("m7",jsb2.getString("m7"));
                        editor.putString("m8",jsb2.getString("m8"));
                        editor.putString("m9",jsb2.getString("m9"));
                        editor.putString("m10",jsb2.getString("m10"));
                        editor.putString("m11",jsb2.getString("m11"));
                        editor.putString("m12",jsb2.getString("m12"));
                        editor.putString("m13",jsb2.getString("m13"));

                        editor.putString("x1",jsb2.getString("x1"));
                        editor.putString("x2",jsb2.getString("x2"));
                        editor.putString("x3",jsb2.getString("x3"));
                        editor.putString("x4",jsb2.getString("x4"));
                        editor.putString("x5",jsb2.getString("x5"));
                        editor.putString("x6",jsb2.getString("x6"));
                        editor.putString("x7",jsb2.getString("x7"));
                        editor.putString("x8",jsb2.getString("x8"));
                        editor.putString("x9",jsb2.getString("x9"));
                        editor.putString("x10",jsb2.getString("x10"));
                        editor.putString("x11",jsb2.getString("x11"));
                        editor.putString("x12",jsb2.getString("x12"));
                        editor.putString("x13",jsb2.getString("x13"));
                        editor.putString("wlink",jsb2.getString("wlink"));
                        editor.putString("tlink",jsb2.getString("tlink"));
                        editor.putString("showg",jsb2.getString("showg"));



                        editor.commit();
                        shownote=jsb2.getString("topshow");
                        showg=jsb2.getString("showg");
                        note=jsb2.getString("topnoti");
                        appver=jsb2.getString("appver");
                        whatsnew=jsb2.getString("whatsnew");
                        passchd=jsb2.getString("passchd");
                        acstat=jsb2.getString("acstatus");
                        refbup=jsb2.getString("refcom");
                        JSONArray hchart=jsb2.getJSONArray("msg");
                        // One row per entry in "msg". The top-level "gettime" is read on each pass
                        // and copied into every row, so three entries give three rows with the
                        // same time; the last two model arguments are always empty.
                        for (int ii=0;ii<hchart.length();ii++)
                        {
                            String gtime=jsb2.getString("gettime");
                            JSONObject jsb3=hchart.getJSONObject(ii);
                            String id=jsb3.getString("id");
                            String name=jsb3.getString("name");
                            String res1=jsb3.getString("res");
                            String churl=jsb3.getString("charturl");
                            String opentime=jsb3.getString("opentime");
                            String closetime=jsb3.getString("closetime");
                            String close2=jsb3.getString("closed");
                            String open2=jsb3.getString("open2");
                            rows.add(new HomeResModel(id,name,res1,churl,opentime,closetime,close2,gtime,open2,"",""));
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // Failures are only printed; the callback still runs and sees whatever fields were
                // set before the failure.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    // Only a fetch whose own dialog is still showing updates the screen.
                    if(prg!=null && prg.isShowing()) {
                        prg.dismiss();
                        // The view may have gone while this fetch ran.
                        if (binding == null) return;
                        // Stops the pull spinner when the fetch came from a swipe.
                        if(swipeRefreshLayout.isRefreshing()){swipeRefreshLayout.setRefreshing(false);}
                        if(callstatus.equals("1")) {
                                // With refcom "5" this reads "5% Bookie Commision > Start Now".
                                refbugg.setText(refbup + "% Bookie Commision > Start Now");
                            toptxt.setText(toptxtg);
                            // Unlike onCreateView, the server value here can hide box2 as well as
                            // show it.
                            if(showg.equals("yes"))
                            {
                                box2.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                box2.setVisibility(View.GONE);
                            }
                            TextView tx = binding.hometopnoti1;
                            // The banner shows "topnoti" only when "topshow" is "yes"; any other
                            // value hides the whole box.
                            if(shownote.equals("yes"))
                            {
                                rl.setVisibility(View.VISIBLE);
                                tx.setText(note);
                            }
                            else
                            {
                                rl.setVisibility(View.GONE);
                            }
                            ((MainActivity) getActivity()).setPoint(newpoint);
                            // Rows are swapped in on the main thread only, so the adapter never
                            // sees the list change during layout; five old rows and three new ones
                            // leave three.
                            hisList.clear();
                            hisList.addAll(rows);
                            cadp.notifyDataSetChanged();
                            // A blocked account or a changed password resets the login keys to
                            // "0", so the next fetch sends user id "0". It then opens Login and
                            // finishes the host, forcing a new sign-in.
                            if (acstat.equals("blocked") || passchd.equals("yes")) {
                                Activity activity = getActivity();
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("uname", "0");

                                editor.putString("credit", "0");
                                editor.putString("usrid", "0");
                                editor.putString("utype", "0");
                                editor.putString("nmsg", "0");
                                editor.commit();
                                // The instanceof check also fails for a null activity, so a
                                // detached fragment only clears the stored login.
                                if (activity instanceof AppCompatActivity) {
                                    Intent i = new Intent(activity, Login.class);
                                    startActivity(i);
                                    activity.finish();
                                }

                            }
                            // Any server version other than "1.0.8" shows a dialog that cannot be
                            // cancelled. Its button opens the update page in a browser without
                            // dismissing the dialog.
                            if (!appver.equals("1.0.8") && callstatus.equals("1")) {
                                dialogBuilder = new AlertDialog.Builder(getContext());
                                dialogBuilder.setCancelable(false);
                                LayoutInflater inflater = getLayoutInflater();
                                dialogView = inflater.inflate(R.layout.app_update, null);
                                dialogBuilder.setView(dialogView);
                                Button imgbtn = dialogView.findViewById(R.id.closebtn1);
                                TextView whats = dialogView.findViewById(R.id.whatsnew1);
                                // The release notes arrive as HTML and are rendered as styled
                                // text.
                                whats.setText(Html.fromHtml(whatsnew));
                                imgbtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String url = "http://app-backend.example/update_app.php";
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                });
                                alertDialog = dialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                        else
                        {
                            // Shown whenever call_status was not "1", including when the request
                            // failed before any reply was read.
                            Snackbar.make(mainlaya,"Server Problem, Please try after some time.",Snackbar.LENGTH_LONG).show();
                        }

                    }
                }
            });

        }
    }
}
