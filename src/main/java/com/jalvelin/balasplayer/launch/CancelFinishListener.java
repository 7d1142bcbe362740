package com.jalvelin.balasplayer.launch;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

// Start-failed alert: closing it finishes the consent screen.
public final class CancelFinishListener implements DialogHelper.DialogCallback {
    public final ConsentCheckListener listener;

    public CancelFinishListener(ConsentCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPositive(DialogInterface dialog) {
    }

    @Override
    public final void onNegative(DialogInterface dialog) {
        listener.owner.finish();
    }
}
