package ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

// Closes the player once the playback error alert is answered.
public final class ErrorAlertCallback implements DialogHelper.DialogCallback {
    public final PlaybackActivity activity;

    public ErrorAlertCallback(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(DialogInterface dialog) {
        this.activity.finish();
    }

    @Override
    public final void onNegative(DialogInterface dialog) {
        this.activity.finish();
    }
}
