/*
 * Lists markets in a RecyclerView through CustomHchartAdapter and loads them once in onCreate with
 * a get_home_results call where mr is set to 3. The worker thread parses rows into the call's own
 * list. done then swaps them into the adapter's list on the main thread, so the adapter never
 * reads a list that is still being filled.
 */
package com.galvozo.mdgroup;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Starline: the mr 3 markets in the home screen's rows, each with Play Now or Bet Closed.
 */
public class PlaySline extends AppCompatActivity {

    SharedPreferences pref;
    CustomHchartAdapter cadp;
    /**
     * The adapter shares this list by reference, so it is refilled in place rather than replaced.
     */
    List<HomeResModel> hisList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_sline);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cadp = new CustomHchartAdapter(this, hisList);
        recyclerView.setAdapter(cadp);
        // There is one load per creation of the activity and no refresh after it.
        new fetchData().start();
    }

    class fetchData extends ServerCall {
        List<HomeResModel> rows = new ArrayList<>();

        fetchData() {
            super(PlaySline.this, ACTION, "user_id", pref.getString("usrid", "0"), "data_for", "get_home_results",
                    "ver", "1.0.4", "mr", "3");
        }

        @Override
        protected void read(JSONObject jsb) throws JSONException {
            JSONArray hchart = jsb.getJSONArray("msg");
            for (int i = 0; i < hchart.length(); i++) {
                JSONObject m = hchart.getJSONObject(i);
                // Every row gets the answer's top-level gettime and empty strings for its last two
                // fields.
                rows.add(new HomeResModel(m.getString("id"), m.getString("name"), m.getString("res"),
                        m.getString("charturl"), m.getString("opentime"), m.getString("closetime"),
                        m.getString("closed"), jsb.getString("gettime"), m.getString("open2"), "", ""));
            }
        }

        @Override
        protected void done() {
            // This runs whatever the outcome. A call that fails before parsing leaves rows empty,
            // so the list is cleared.
            hisList.clear();
            hisList.addAll(rows);
            cadp.notifyDataSetChanged();
        }
    }
}
