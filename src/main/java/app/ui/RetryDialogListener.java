package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.protect.Checks;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import app.identity.SignatureBuilder;
import ui.binding.LicenseNoticeBinding;

import org.jetbrains.annotations.Nullable;

public final class RetryDialogListener implements DialogHelper.DialogCallback {
    public final LicenseNoticeActivity activity;

    @Override
    public void onPositive(@Nullable DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        LicenseNoticeBinding b = activity.binding;
        if (b == null) {
            Checks.fail(SignatureBuilder.xorDecode(""));
            throw null;
        } else {
            b.actionButton.performClick();
        }
    }

    @Override
    public void onNegative(@Nullable DialogInterface dialog) {
        activity.finish();
    }

    public RetryDialogListener(LicenseNoticeActivity activity) {
        this.activity = activity;
    }
}
