package app.files;

import android.content.DialogInterface;

import org.jetbrains.annotations.Nullable;

import app.crypto.DialogHelper;

public final class DismissConfirmListener implements DialogHelper.DialogCallback {
    @Override
    public void onPositive(@Nullable DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNegative(@Nullable DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
