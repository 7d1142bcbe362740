package com.jalvelin.balasplayer.launch.otp;

import androidx.fragment.app.Fragment;

import ui.binding.ResultsListBinding;

// A results list (app.ui2.ViewStateObserver kind 3 shows its empty text only while the list is empty, and refreshes it).
public final class ResultsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public ResultsListBinding binding;
}
