package com.jalvelin.balasplayer.otp;

import android.app.Dialog;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeCallback;

import binding.HostScreenBinding;
import ui.binding.PanelBinding;
import ui.binding.ViewBindingHolder;

// The code-entry host screen: its scan panel and dialog are shown by app.ui2.ActionClickListener (kind 1),
// its typed code is checked by app.ui2.ClickDispatcher (kind 1) and ItemCheckCallback.
public final class HostFragment extends Fragment {
    public static final int requestCode = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int code = 0;

    public LinearLayoutCompat panelLayout;
    public PanelBinding panelBinding;
    public Dialog dialog;
    public String scanResult = "";
    public BarcodeCallback barcodeCallback;
    public ViewBindingHolder bindingHolder;
    public HostScreenBinding viewHolder;
    // read by app.ui.DismissHandler2 (kind 1)
    public LinearLayoutCompat viewBinder;
    public PanelBinding binding;
}
