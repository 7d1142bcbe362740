package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.crypto.DialogHelper;
import app.validation.IdValidator;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

/**
 * On confirm, starts the decoded intent action and finishes all activities of the task.
 */
public final class ExitCallback implements DialogHelper.DialogCallback {

    public final PlaybackActivity activity;

    public ExitCallback(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegative(DialogInterface dialog) {
        // No action on cancel
    }

    @Override
    public final void onPositive(DialogInterface dialog) {
        activity.startActivity(new Intent(IdValidator.xorDecode("")));
        activity.finishAffinity();
    }
}
