package com.jalvelin.balasplayer.launch.otp;

import androidx.fragment.app.Fragment;

// A screen that restarts the app when its observed value arrives while a restart is pending (app.ui2.ViewStateObserver kind 2).
public final class RestartFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public boolean restartPending;
}
