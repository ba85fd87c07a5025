/*
 * Shows a results screen: a background fetch posts the user id to a JSON endpoint, and the reply
 * fills two two-column grids, stored credit and limits, a slot box built from two
 * ImageViewScrolling views, and a countdown to the next entry. fetchData reads on its own thread
 * and hands its rows through hnd to the main thread, which refills hisList and hisList2 and
 * notifies both adapters. setRtime ticks the countdown once a second on handler; at zero it calls
 * setValueRandom on both image views and, after nine seconds at zero, starts another fetch whose
 * reply restarts the countdown. onCreate, swipe-to-refresh and a return from pause also start
 * fetches.
 */
package com.galvozo.mdgroup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with both image views as their IEventEnd listener, so their end events arrive
 * in eventEnd.
 */
public class PlayGali extends AppCompatActivity implements IEventEnd {

    SwipeRefreshLayout swipeRefreshLayout;

    TextView credtv;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    Button chartbt2;
    SharedPreferences pref;
    HchartAdapter hchartAdapter;
    HchartAdapter2 hchartAdapter2;
    ImageViewScrolling image1;
    ImageViewScrolling image2;
    TextView nexttxt;
    TextView nexttim;
    TextView txt2;
    LinearLayout nextbox;
    /**
     * The three handlers are created while the activity is constructed on the main thread, so each
     * posts to the main looper: handler drives the countdown, hnd carries fetchData's dialog and
     * results, and mainHandler is used by FetchImage.
     */
    final Handler handler = new Handler();
    Handler hnd = new Handler();
    Handler mainHandler = new Handler();
    List<HomeResModel> hisList = new ArrayList<>();
    List<HomeResModel> hisList2 = new ArrayList<>();
    /**
     * Credit from the last successful reply; it stays "0" until a reply with call_status "1"
     * arrives.
     */
    String newpoint = "0";
    /**
     * Set true on pause, so that the next onResume fetches once; onCreate's own fetch leaves it
     * false and the first onResume does nothing.
     */
    boolean loaded = false;
    boolean menuCr = false;
    String utype="";
    String imgurl="";
    int count_done=0;
    String mrnam="";
    String nextname="";
    String nexttime="";
    String r1;
    String r2;
    boolean loadedn=false;
    /**
     * Makes sure only one fetch starts during one stretch of the countdown at zero.
     */
    boolean loadedn2=false;
    /**
     * Counts the ticks spent at zero; 1 means the countdown has only just reached zero.
     */
    int countsum=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gali);

        // Sets a thread policy that permits every operation, so StrictMode applies no penalty to
        // disk or network calls on this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO){
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        nexttxt = findViewById(R.id.nextname1);
        nexttim = findViewById(R.id.nexttime1);
        nextbox = findViewById(R.id.nexttimebox1);

        image1.setEventEnd(this);
        image2.setEventEnd(this);

        recyclerView = findViewById(R.id.recyclerview2);
        recyclerView2 = findViewById(R.id.recyclerview3);


        chartbt2 = findViewById(R.id.btn1);
        chartbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ch = new Intent(PlayGali.this, ChartView.class);
                ch.putExtra("mrname","GALI DISAWER CHART");
                ch.putExtra("charturl","http://results.example/ion3/ndchart2.php");
                startActivity(ch);
            }
        });
        // MyPref holds usrid, the stored credit, wlink and the deposit and bid limits that
        // fetchData writes.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        utype = pref.getString("utype", "0");





        swipeRefreshLayout = findViewById(R.id.swiperefresh1);
        newpoint="0";

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new fetchData().start();
            }
        });

        CardView home = findViewById(R.id.home2);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CardView with = findViewById(R.id.with2);
        with.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ch = new Intent(PlayGali.this, ChartView.class);
                ch.putExtra("mrname","GALI DISAWER CHART");
                ch.putExtra("charturl","http://results.example/ion3/ndchart.php");
                startActivity(ch);
            }
        });

        CardView grate2 = findViewById(R.id.gamerate2);
        grate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PlayGali.this, GameRates.class);
                startActivity(i);
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String wlink = pref.getString("wlink","0");
                // "0" means no link has been stored yet.
                if (wlink.equals("0")) return;
                Uri uri = Uri.parse(wlink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Must run before the first fetch, because the fetch result calls notifyDataSetChanged on
        // both adapters.
        setRecyclerV();


        new fetchData().start();

    }

    @Override
    public void eventEnd(int lastres,int count) {
      // Cycles count_done through 0, 1, 2 and back to 0, one step per end event; lastres and count
      // are not read.
      if(count_done<2){
          count_done=count_done+1;
      }else{
          count_done=0;
      }
    }

    private void setRecyclerV(){
        recyclerView.setHasFixedSize(true);

        // Two columns per row; the second grid gets the same layout.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        hchartAdapter = new HchartAdapter(this,hisList);
        recyclerView.setAdapter(hchartAdapter);

        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new GridLayoutManager(this,2));
        hchartAdapter2 = new HchartAdapter2(this,hisList2);
        recyclerView2.setAdapter(hchartAdapter2);
    }

    /**
     * Seconds until the next entry; the fetch result sets it from nexttime before calling
     * setRtime.
     */
    long secondsLeft=0L;
    public void setRtime() {
        // Drops any earlier countdown runnable, so only one loop ever ticks; each fetch would
        // otherwise add a loop and the clock would lose several seconds per real second.
        handler.removeCallbacksAndMessages(null);
        // A new countdown: if it is at zero again, the loading ticks fetch again.
        countsum=1;
        loadedn2=false;

        final Runnable runnable = new Runnable() {
            public void run() {
                // Once at zero the display stays on "Loading...." until a new fetch restarts the
                // countdown.
                if(secondsLeft<1){
                    if(countsum==1) {
                        image1.setValueRandom(0, 50);
                        image2.setValueRandom(0, 50);
                    }
                    countsum=countsum+1;
                    nexttim.setText("Loading....");
                    // countsum reaches 10 on the ninth tick at zero (1 to 2 on the first, 9 to 10
                    // on the ninth), so the fetch starts about nine seconds after zero; later
                    // ticks go past 10 and cannot match again.
                    if(countsum==10&&(!loadedn2)){
                        loadedn2=true;
                        new fetchData().start();
                    }
                }else{
                    countsum=1;
                    loadedn2=false;
                    // Decrements before formatting, so 3725 becomes 3724 and shows as 3724/3600 =
                    // 1 hour, (3724 % 3600)/60 = 2 minutes, 3724 % 60 = 4 seconds, that is
                    // "01:02:04".
                    secondsLeft=secondsLeft-1;
                    long hours = secondsLeft/3600;
                    long minutes = (secondsLeft % 3600) / 60;
                    long seconds = secondsLeft % 60;

                    String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                    nexttim.setText(timeString);
                }


                // Reposts itself, so the loop runs until setRtime or onDestroy removes the
                // callbacks.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.credmenu1);
        MenuItemCompat.setActionView(item, R.layout.menu_new);

       // Shows the stored credit right away; later fetch results overwrite this view through
       // credtv.
       credtv = MenuItemCompat.getActionView(item).findViewById(R.id.credit1);
        credtv.setText(pref.getString("credit","0"));

        menuCr = true;
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before fetching, so one pause gives exactly one refetch.
        if(loaded){
            loaded=false;
            new fetchData().start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        loaded=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting countdown, so it does not keep touching views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }







    /**
     * Although a Thread, its run only posts to mainHandler, so the stream is opened and decoded on
     * the main thread and the Bitmap is left in the bitmap field.
     */
    class FetchImage extends Thread {
        String URL;
        Bitmap bitmap;

        FetchImage(String URL) {
            this.URL = URL;
        }

        public void run() {

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream inputStream = new URL(URL).openStream();
                        // Decode Bitmap
                        bitmap = BitmapFactory.decodeStream(inputStream);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            });

        }
    }




    /**
     * One network fetch per instance: shows a dialog, posts the request, parses the reply into
     * rows and rows2, then applies them on the main thread; data, rows and rows2 start empty for
     * every instance.
     */
    class fetchData extends Thread {
        String data = "";
        // Each fetch has its own dialog, so that fetches that overlap each dismiss theirs.
        ProgressDialog prg;
        // The rows read here; the main thread puts them in the adapters' lists.
        List<HomeResModel> rows = new ArrayList<>();
        List<HomeResModel> rows2 = new ArrayList<>();
        String callstatus = "0";

        @Override
        public void run() {

            // Posted before the request so that the dialog exists on the main thread; the result
            // runnable goes to the same handler later and therefore always finds prg assigned.
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(PlayGali.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });

            try {
                // Written from this thread as well, so a pause that lands during a fetch can still
                // set it again and cause a refetch on resume.
                loaded=false;
                URL url = new URL("http://results.example/ion3/action.php");
                // JSON body sent as the POST payload; user_id falls back to "0" when no usrid is
                // stored.
                JSONObject params = new JSONObject();
                params.put("user_id", pref.getString("usrid","0"));
                params.put("data_for", "get_home_results");
                params.put("ver", "1.0.4");
                params.put("mr", "2");
                params.put("authCode","YOUR_AUTH_CODE");

                HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Access-Control-Allow-Origin", "*");
                conn.setRequestProperty("Access-Control-Allow-Methods", "POST, GET, OPTIONS, PUT");
                conn.setRequestProperty("Accept","application/json");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);
                // Writing the body needs setDoOutput(true) first; the flush and close complete the
                // request before the reply is read.
                DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                os.writeBytes(params.toString());
                os.flush();
                os.close();

                // For an error status, HttpURLConnection throws an IOException here, which the
                // IOException catch takes, so callstatus stays "0".
                InputStream inps = conn.getInputStream();
                BufferedReader bfr = new BufferedReader(new InputStreamReader(inps));
                String line;
                // readLine drops line breaks, which makes no difference to the JSON parse.
                while((line=bfr.readLine())!=null){
                    data=data+line;
                }
                bfr.close();



                // An empty reply skips parsing and leaves callstatus at "0", which leads to the
                // server message.
                if(!data.isEmpty()){

                    JSONObject jsb = new JSONObject(data);
                    // Cleared on every non-empty reply, so only a successful one leaves an image
                    // URL in the field.
                    imgurl="";
                    // Any missing key makes getString or getJSONArray throw JSONException, which
                    // ends parsing with callstatus still "0".
                    if(jsb.getString("call_status").equals("1")){
                        newpoint = jsb.getString("point");
                        imgurl = jsb.getString("imgurl");
                        mrnam = jsb.getString("mrnam");
                        nextname = jsb.getString("nextname");
                        nexttime = jsb.getString("nexttime");
                        r1 = jsb.getString("r1");
                        r2 = jsb.getString("r2");


                        // commit writes synchronously on this thread; the floating button later
                        // reads wlink from here.
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("credit",newpoint);
                        editor.putString("mindep",jsb.getString("mindep"));
                        editor.putString("maxdep",jsb.getString("maxdep"));
                        editor.putString("minbid",jsb.getString("minbid"));
                        editor.putString("wlink",jsb.getString("wlink"));
                        editor.commit();

                        JSONArray hchart = jsb.getJSONArray("msg");
                        JSONArray hchart2 = jsb.getJSONArray("msg2");

                        // Every row in msg gets the same top-level gettime; msg rows carry an
                        // empty image URL, while msg2 rows carry their own.
                        for(int i=0;i<hchart.length();i++){
                            newpoint = jsb.getString("point");
                            String gtime = jsb.getString("gettime");
                            JSONObject jsb2 = hchart.getJSONObject(i);
                            String id = jsb2.getString("id");
                            String name = jsb2.getString("name");
                            String res1 = jsb2.getString("res");
                            String res2 = jsb2.getString("res2");
                            String churl = jsb2.getString("charturl");
                            String opentime = jsb2.getString("opentime");
                            String closetime = jsb2.getString("closetime");
                            String close2 = jsb2.getString("closed");
                            String open2 = jsb2.getString("open2");

                            rows.add(new HomeResModel(id,name,res1,churl,opentime,closetime,close2,gtime,open2,res2,""));
                        }
                        for(int i=0;i<hchart2.length();i++){
                            newpoint = jsb.getString("point");
                            String gtime = jsb.getString("gettime");
                            JSONObject jsb2 = hchart2.getJSONObject(i);
                            String id = jsb2.getString("id");
                            String name = jsb2.getString("name");
                            // This local hides the imgurl field, so the field keeps the top-level
                            // value.
                            String imgurl = jsb2.getString("imgurl");
                            String res1 = jsb2.getString("res");
                            String res2 = jsb2.getString("res2");
                            String churl = jsb2.getString("charturl");
                            String opentime = jsb2.getString("opentime");
                            String closetime = jsb2.getString("closetime");
                            String close2 = jsb2.getString("closed");
                            String open2 = jsb2.getString("open2");

                            rows2.add(new HomeResModel(id,name,res1,churl,opentime,closetime,close2,gtime,open2,res2,imgurl));
                        }
                        // Set last, so a reply that fails partway leaves the lists untouched,
                        // though fields such as mrnam or r1 set earlier keep their new values.
                        callstatus = "1";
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

                     // Results are applied only while this fetch's own dialog is showing.
                     if (prg.isShowing()) {
                         prg.dismiss();

                         // hisList and hisList2 are the lists passed to the adapters in
                         // setRecyclerV, so they are cleared and refilled in place rather than
                         // reassigned.
                         if(callstatus.equals("1")){
                             hisList.clear();
                             hisList2.clear();
                             hisList.addAll(rows);
                             hisList2.addAll(rows2);
                         }else{
                             Snackbar.make(swipeRefreshLayout,"Server Problem, Please try after some time.",Snackbar.LENGTH_LONG).show();
                         }

                         // Ends the pull-to-refresh spinner whether the fetch worked or not.
                         if(swipeRefreshLayout.isRefreshing()){
                             swipeRefreshLayout.setRefreshing(false);
                         }

                         // mrnam keeps the value of the last reply that set it, so after a failed
                         // fetch the slot box shows what it showed before.
                         if(!mrnam.equals("")){
                             LinearLayout slotbx = findViewById(R.id.slotbox1);
                             slotbx.setVisibility(View.VISIBLE);
                             TextView txx = findViewById(R.id.smrimg);
                             txx.setText(mrnam);

                             // The server values r1 and r2 go to the two image views, where
                             // earlier zero-countdown ticks had passed 0.
                             image1.setValueRandom(Integer.parseInt(r1), 10);
                             image2.setValueRandom(Integer.parseInt(r2), 10);


                         }else{

                             LinearLayout slotbx = findViewById(R.id.slotbox1);
                             slotbx.setVisibility(View.GONE);
                         }

                         if(!nextname.equals("")){
                             nexttxt.setText(nextname);
                             // Restarts the countdown from nexttime seconds; setRtime also resets
                             // countsum and loadedn2, so the next zero can start a fetch again.
                             secondsLeft=Long.parseLong(nexttime);
                             setRtime();
                             nextbox.setVisibility(View.VISIBLE);
                         }else{
                             nextbox.setVisibility(View.GONE);
                         }

                        // The menu's credit view may not exist yet; onCreateOptionsMenu then shows the stored credit.
                        if (credtv != null) credtv.setText(newpoint);
                         // Both grids are refreshed after their lists change, including the case
                         // where a failure left the lists unchanged.
                         hchartAdapter.notifyDataSetChanged();
                        hchartAdapter2.notifyDataSetChanged();
                     }
                }
            });
        }

    }
}
