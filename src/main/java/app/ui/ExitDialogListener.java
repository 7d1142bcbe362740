package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvelin.balasplayer.launch.ConsentActivity;
import app.crypto.DialogHelper;
import app.validation.IdValidator;

// Handles consent activity dialog actions
public final class ExitDialogListener implements DialogHelper.DialogCallback {

    // Reference to the hosting activity
    public final ConsentActivity activity;

    public ExitDialogListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        // Start the next activity and finish all
        activity.startActivity(new Intent(IdValidator.xorDecode("")));
        activity.finishAffinity();
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        // Do nothing on cancel
    }
}
