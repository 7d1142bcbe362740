package com.jalvelin.balasplayer.launch.otp;

import java.util.ArrayList;
import java.util.List;

import adapters.OtpListAdapter;
import app.check.CallbackForwarder;
import app.check.EnvironmentConfig;
import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import app.protect.DialogType;
import app.ui2.ExitDialogListener;
import entity.ItemEntry;
import soap.SoapRequestBuilder;
import viewmodel.Reloader;

// OtpFragment's list (its callback): asks the server for the one-time codes waiting to be verified (Codes), each under the
// token of its sign-in; when the request fails, a dialog offers to try again or to leave (ExitDialogListener).
public final class CodesReloader implements Reloader, ResultCallbacks.ResultCallback {
    public final OtpFragment fragment;

    public CodesReloader(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.CODES_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(this.fragment.requireContext()));
        request.execute(new CallbackForwarder(this));
    }

    @Override
    public void onResult(ArrayList<Object> values) {
        List<ItemEntry> items = ((OtpListAdapter) this.fragment.listBinding.recyclerView.getAdapter()).items;
        items.clear();
        for (int i = 0; i + 1 < values.size(); i += 2) {
            ItemEntry entry = new ItemEntry();
            entry.key = String.valueOf(values.get(i));
            entry.value = String.valueOf(values.get(i + 1));
            items.add(entry);
        }
        this.fragment.listBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    // No code waiting
    @Override
    public void onFinish() {
        onResult(new ArrayList<>());
    }

    @Override
    public void onFailure(String message) {
        if (this.fragment.isAdded())
            DialogHelper.showRetryDialog(DialogType.LOAD_FAILED, this.fragment.requireContext(), new ExitDialogListener(this.fragment));
    }
}
