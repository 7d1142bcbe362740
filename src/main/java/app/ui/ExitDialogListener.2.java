package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;

import org.jetbrains.annotations.Nullable;

public final class ExitDialogListener implements DialogHelper.DialogCallback {
    public final LicenseNoticeActivity activity;

    @Override
    public void onPositive(@Nullable DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onNegative(@Nullable DialogInterface dialog) {
        activity.finish();
    }

    public ExitDialogListener(LicenseNoticeActivity activity) {
        this.activity = activity;
    }
}
