package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.VerificationActivity;

import org.jetbrains.annotations.Nullable;

public final class ExitAffinityListener implements DialogHelper.DialogCallback {
    public final VerificationActivity activity;

    public ExitAffinityListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(@Nullable DialogInterface dialogInterface) {
        activity.finishAffinity();
    }

    @Override
    public final void onNegative(@Nullable DialogInterface dialogInterface) {
        // Do nothing.
    }
}
