package com.jalvelin.balasplayer.launch;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

// Server-unreachable dialog: the first button goes on with the start without the server, the second closes the app.
public final class ConfirmProceedListener implements DialogHelper.DialogCallback {
    public final ConsentCheckListener listener;

    public ConfirmProceedListener(ConsentCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositive(DialogInterface dialog) {
        dialog.dismiss();
        ConsentActivity.startApkCheck(listener.owner);
    }

    @Override
    public final void onNegative(DialogInterface dialog) {
        dialog.dismiss();
        listener.owner.finishAffinity();
    }
}
