package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

public final class NoOpDialogListener implements DialogHelper.DialogCallback {
            @Override
            public void onPositive(DialogInterface dialog) {
            }

            @Override
            public void onNegative(DialogInterface dialog) {
            }
        }
