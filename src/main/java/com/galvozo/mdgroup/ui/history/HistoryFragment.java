/*
 * Shows the logged-in user's transactions in a RecyclerView built in code. onCreateView wires an
 * adapter to the shared hisList and starts a fetchData call. read fills a private rows list from
 * the reply's "msg" array, and done swaps rows into hisList and notifies the adapter. The user id
 * comes from the "MyPref" preferences, defaulting to "0" when none is stored.
 */
package com.galvozo.mdgroup.ui.history;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.mdgroup.HistoryAdapter;
import com.galvozo.mdgroup.HistoryModel;
import com.galvozo.mdgroup.ServerCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's transactions, newest first, each a history_list_item_new card from HistoryAdapter.
 */
public class HistoryFragment extends Fragment {

    RecyclerView recyclerView;
    HistoryAdapter historyAdapter;
    /**
     * The adapter is constructed with this very list, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old one.
     */
    List<HistoryModel> hisList = new ArrayList<>();
    SharedPreferences pref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        pref = getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new HistoryAdapter(getContext(), hisList);
        recyclerView.setAdapter(historyAdapter);
        new fetchData().start();
        return recyclerView;
    }

    class fetchData extends ServerCall {
        /**
         * read collects into this separate list, so the adapter's list stays untouched until done
         * copies it over.
         */
        List<HistoryModel> rows = new ArrayList<>();

        fetchData() {
            // Reads pref in the constructor, so onCreateView must assign pref before creating
            // fetchData, as it does.
            super(getContext(), ACTION, "data_for", "get_transactions", "user_id", pref.getString("usrid", "0"));
        }

        @Override
        protected void read(JSONObject jsb) throws JSONException {
            JSONArray arr = jsb.getJSONArray("msg");
            // Every row needs all seven keys; a missing one makes getString throw JSONException
            // out of read.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject t = arr.getJSONObject(i);
                rows.add(new HistoryModel(t.getString("id"), t.getString("tickid"), t.getString("title"),
                        t.getString("datetime"), t.getString("point"), t.getString("crdr"), t.getString("curbal")));
            }
        }

        @Override
        protected void done() {
            // Clearing before addAll replaces the content, so a second done call does not
            // duplicate rows.
            hisList.clear();
            hisList.addAll(rows);
            historyAdapter.notifyDataSetChanged();
        }
    }
}
