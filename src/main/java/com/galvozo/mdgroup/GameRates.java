/*
 * Reads five rate pairs from MyPref and writes them into the binding's text views, one per game in
 * the order single1, jodi1, singlepatti1, doublepatti1, triplepatti1.
 */
package com.galvozo.mdgroup;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvozo.mdgroup.databinding.FragmentGameRatesBinding;

/**
 * Shows the game rates that the home call stores as m1..m5 (points played) and x1..x5 (points won).
 */
public class GameRates extends AppCompatActivity {

    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentGameRatesBinding binding = FragmentGameRatesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        binding.single1.setText(rate(1));
        binding.jodi1.setText(rate(2));
        binding.singlepatti1.setText(rate(3));
        binding.doublepatti1.setText(rate(4));
        binding.triplepatti1.setText(rate(5));
        // The container is made visible only after every rate has been set.
        binding.gamebox1.setVisibility(View.VISIBLE);
    }

    /** Rate n as "m - x", e.g. "10 - 95". */
    private String rate(int n) {
        // A missing key reads as "0", so a rate that was never stored shows as "0 - 0".
        return pref.getString("m" + n, "0") + " - " + pref.getString("x" + n, "0");
    }
}
