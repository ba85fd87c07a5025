/*
 * Builds the view from its binding and points its WebView at the backend's how-to-play page.
 */
package com.galvozo.mdgroup.ui.howtoplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvozo.mdgroup.databinding.FragmentHowtoplayBinding;

/**
 * How to play: the backend's page in a WebView.
 */
public class HowtoplayFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        FragmentHowtoplayBinding binding = FragmentHowtoplayBinding.inflate(inflater, container, false);
        // Loads on every view creation and keeps no state, so coming back to this screen fetches
        // the page again.
        binding.howtoplayweb1.loadUrl("http://app-backend.example/ion3/howtoplay.php");
        return binding.getRoot();
    }
}
