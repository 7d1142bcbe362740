package com.jalvelin.balasplayer.otp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.jalvelin.balasplayer.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import app.ui2.ActionClickListener;
import app.ui2.ClickDispatcher;
import binding.HostScreenBinding;
import ui.binding.PanelBinding;
import ui.binding.HostCodeInputBinding;

// The code-entry screen: its typed code is checked by app.ui2.ClickDispatcher (kind 1) and ItemCheckCallback; its scan panel
// and dialog are shown by app.ui2.ActionClickListener (kind 1), and a scanned code is entered and checked as a typed one.
public final class HostFragment extends Fragment {
    public static final int code = 0;

    public LinearLayoutCompat panelLayout;
    public PanelBinding panelBinding;
    public Dialog dialog;
    public String scanResult = "";
    public BarcodeCallback barcodeCallback;
    public HostCodeInputBinding bindingHolder;
    public HostScreenBinding viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.host_screen, container, false);
        this.viewHolder = HostScreenBinding.bind(root);
        this.bindingHolder = HostCodeInputBinding.bind(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EditText[] digits = {bindingHolder.binding.digit1, bindingHolder.binding.digit2, bindingHolder.binding.digit3, bindingHolder.binding.digit4};
        bindingHolder.binding.submit.setOnClickListener(new ClickDispatcher(this, view, 1));
        view.findViewById(R.id.host_scan).setOnClickListener(new ActionClickListener(this, getLayoutInflater(), 1));
        this.barcodeCallback = new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                scanResult = result.getText();
                dialog.dismiss();
                for (int i = 0; i < digits.length; i++) {
                    digits[i].setText(i < scanResult.length() ? scanResult.substring(i, i + 1) : "");
                }
                bindingHolder.binding.submit.performClick();
            }
        };
    }
}
