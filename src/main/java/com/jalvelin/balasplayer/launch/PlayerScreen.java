package com.jalvelin.balasplayer.launch;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import ui.binding.PanelBinding;

// Screen holding a panel that is refreshed while its dialog is open.
public final class PlayerScreen extends Fragment {
    public static int code;
    public Dialog dialog;
    public PanelBinding panelBinding;
}
