package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.VerificationActivity;

import org.jetbrains.annotations.Nullable;

public final class FinishAllListener implements DialogHelper.DialogCallback {
    public final VerificationActivity activity;

    public FinishAllListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        activity.finish();
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        activity.finish();
    }
}
