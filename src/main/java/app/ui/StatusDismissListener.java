package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

import org.jetbrains.annotations.Nullable;

public final class StatusDismissListener implements DialogHelper.DialogCallback {

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        if (dialogInterface == null)
            return;

        dialogInterface.dismiss();
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        if (dialogInterface == null)
            return;

        dialogInterface.dismiss();
    }
}
