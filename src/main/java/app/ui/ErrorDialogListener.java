/*
 * Closes the licence notice activity whichever button of the dialog is pressed; the dialog
 * argument only goes through Checks.require before finish is called. LicenseResultHandler attaches
 * it to the notice shown when a request is cancelled.
 */
package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import debug.DebugLog;

import org.jetbrains.annotations.NotNull;

public final class ErrorDialogListener implements DialogHelper.DialogCallback {
    public final LicenseNoticeActivity activity;

    @Override
    public void onPositive(@NotNull DialogInterface dialog) {
        Checks.require(dialog, DebugLog.unscramble(""));
        activity.finish();
    }

    @Override
    public void onNegative(@NotNull DialogInterface dialog) {
        Checks.require(dialog, TextUtilsKt.unscramble(""));
        activity.finish();
    }

    public ErrorDialogListener(LicenseNoticeActivity activity) {
        this.activity = activity;
    }
}
