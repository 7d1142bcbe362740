package app.ui;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.launch.ConsentActivity;
import app.crypto.DialogHelper;

// Handles consent dialog actions
public final class ExitOnCancelListener implements DialogHelper.DialogCallback {

    // Reference to the hosting activity
    public final ConsentActivity activity;

    public ExitOnCancelListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        // Do nothing on confirm
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        this.activity.finish(); // Close consent activity on cancel
    }
}
