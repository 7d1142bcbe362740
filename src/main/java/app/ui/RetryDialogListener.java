/*
 * Dialog callback shared by the licence notice and the verification screen. The positive button
 * dismisses the dialog and re-triggers the screen's own button through performClick, so the retry
 * runs the same click handler as the first attempt. The negative button finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import app.identity.SignatureBuilder;
import ui.binding.NoticeLayoutBinding;
import ui.binding.VerificationBinding;

import org.jetbrains.annotations.Nullable;

// Retry prompt of the licence notice (presses its action button again) and of the code verification (submits again).
public final class RetryDialogListener implements DialogHelper.DialogCallback {
    /**
     * Only the two constructors set this, so it is always a VerificationActivity or a
     * LicenseNoticeActivity, which is what makes the cast below hold.
     */
    public final Activity activity;

    @Override
    public void onPositive(@Nullable DialogInterface dialog) {
        // The dialog is annotated as nullable, so it is dismissed only when present.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (activity instanceof VerificationActivity) {
            VerificationBinding verificationBinding = ((VerificationActivity) activity).binding;
            if (verificationBinding == null) {
                Checks.fail(TextUtilsKt.unscramble(""));
                throw null;
            }
            verificationBinding.submitButton.performClick();
            return;
        }
        NoticeLayoutBinding b = ((LicenseNoticeActivity) activity).binding;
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

    public RetryDialogListener(VerificationActivity activity) {
        this.activity = activity;
    }
}
