/*
 * Fetches the notice from the backend and shows it in single1, revealing gamebox1 only when the
 * call succeeds. onDestroyView clears binding and done checks it. A reply that arrives after the
 * view is gone therefore changes nothing.
 */
package com.galvozo.mdgroup.ui.noticeboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galvozo.mdgroup.ServerCall;
import com.galvozo.mdgroup.databinding.FragmentNoticeBinding;

/**
 * The notice board: the backend's notice in single1, shown once it has arrived.
 */
public class NoticeFragment extends Fragment {

    private FragmentNoticeBinding binding;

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
        // Setting binding to null is what lets done see that the view has been destroyed.
        binding = null;
    }

    class fetchData extends ServerCall {
        fetchData() {
            super(getContext(), ACTION, "data_for", "get_notice");
        }

        @Override
        protected void done() {
            // callstatus and msg are inherited from ServerCall. On any status other than "1",
            // gamebox1 keeps whatever visibility the layout gives it.
            if (binding != null && callstatus.equals("1")) {
                binding.single1.setText(msg);
                binding.gamebox1.setVisibility(View.VISIBLE);
            }
        }
    }
}
