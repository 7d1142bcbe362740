package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper.DialogCallback;
import com.jalvelin.balasplayer.launch.ConsentActivity;

public final class FinishOnCancelListener implements DialogCallback {
    public final ConsentActivity activity;

    public FinishOnCancelListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        activity.finish();
    }
}
