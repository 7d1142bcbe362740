package app.ui;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.launch.PlayerActivity;
import app.crypto.DialogHelper;

// Finishes the player activity when the dialog is dismissed
public final class FinishDialogListener implements DialogHelper.DialogCallback {

    // Reference to the hosting activity
    public final PlayerActivity activity;

    public FinishDialogListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        // Close the player activity
        activity.finish();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        // Close the player activity
        activity.finish();
    }
}
