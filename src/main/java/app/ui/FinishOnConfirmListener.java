package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

import com.jalvelin.balasplayer.launch.PdfActivity;

public final class FinishOnConfirmListener implements DialogHelper.DialogCallback {
    public final PdfActivity owner;

    public FinishOnConfirmListener(PdfActivity owner) {
        this.owner = owner;
    }

    @Override
            public void onPositive(DialogInterface dialog) {
                dialog.dismiss();
                owner.finish();
            }
    @Override
            public void onNegative(DialogInterface dialog) {
                dialog.dismiss();
            }
}
