package com.jalvelin.balasplayer.otp;

import androidx.fragment.app.Fragment;

import app.video.PlayerState;
import binding.ProgressButtonsBinding;
import ui.binding.ButtonHolder;

// Screen of the file import (PlayerState): its progress buttons and its cancel button.
public final class PlayerDialogBinding extends Fragment {
    public static int code;
    public ProgressButtonsBinding buttons;
    public PlayerState playerState;
    public ButtonHolder buttonHolder;
}
