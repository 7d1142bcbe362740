package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import ui.binding.VerificationBinding;

import org.jetbrains.annotations.Nullable;

public final class RetryDialogListener implements DialogHelper.DialogCallback {
    public final VerificationActivity activity;

    public RetryDialogListener(VerificationActivity activity) {
        this.activity = activity;
    }

    // Dismisses the dialog and submits again.
    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        VerificationActivity activity = this.activity;
        VerificationBinding verificationBinding = activity.binding;
        if (verificationBinding == null) {
            Checks.fail(TextUtilsKt.unscramble(""));
            throw null;
        }
        verificationBinding.submitButton.performClick();
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        VerificationActivity activity = this.activity;
        activity.finish();
    }
}
