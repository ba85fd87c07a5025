package com.galvozo.mdgroup.ui.noticeboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvozo.mdgroup.ServerCall;
import com.galvozo.mdgroup.databinding.FragmentNoticeBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The notice board: the backend's notice in single1, shown once it has arrived.
 */
public class NoticeFragment extends Fragment {

    private FragmentNoticeBinding binding;
    Handler hnd = new Handler();
    ProgressDialog prg;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNoticeBinding.inflate(inflater, container, false);
        new fetchData().start();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    class fetchData extends Thread {
        String notice = "";

        @Override
        public void run() {
            hnd.post(new Runnable() {
                @Override
                public void run() {
                    prg = new ProgressDialog(getContext());
                    prg.setMessage("Loading...");
                    prg.setCancelable(false);
                    prg.show();
                }
            });
            try {
                JSONObject params = new JSONObject();
                params.put("data_for", "get_notice");
                JSONObject jsb = ServerCall.post(ServerCall.ACTION, params);
                if (jsb.getString("call_status").equals("1")) {
                    notice = jsb.getString("msg");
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
                    if (binding != null && !notice.isEmpty()) {
                        binding.single1.setText(notice);
                        binding.gamebox1.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
