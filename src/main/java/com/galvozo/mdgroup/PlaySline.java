package com.galvozo.mdgroup;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starline: the mr 3 markets in the home screen's rows, each with Play Now or Bet Closed.
 */
public class PlaySline extends AppCompatActivity {

    SharedPreferences pref;
    CustomHchartAdapter cadp;
    List<HomeResModel> hisList = new ArrayList<>();
    Handler hnd = new Handler();
    ProgressDialog prg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_sline);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cadp = new CustomHchartAdapter(this, hisList);
        recyclerView.setAdapter(cadp);
        new fetchData().start();
    }

    class fetchData extends Thread {
        List<HomeResModel> rows = new ArrayList<>();

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(PlaySline.this);
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("user_id", pref.getString("usrid", "0"));
                params.put("data_for", "get_home_results");
                params.put("ver", "1.0.4");
                params.put("mr", "3");
                JSONObject jsb = ServerCall.post(ServerCall.ACTION, params);
                if (jsb.getString("call_status").equals("1")) {
                    JSONArray hchart = jsb.getJSONArray("msg");
                    for (int i = 0; i < hchart.length(); i++) {
                        JSONObject m = hchart.getJSONObject(i);
                        rows.add(new HomeResModel(m.getString("id"), m.getString("name"), m.getString("res"),
                                m.getString("charturl"), m.getString("opentime"), m.getString("closetime"),
                                m.getString("closed"), jsb.getString("gettime"), m.getString("open2"), "", ""));
                    }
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
                    hisList.clear();
                    hisList.addAll(rows);
                    cadp.notifyDataSetChanged();
                }
            });
        }
    }
}
