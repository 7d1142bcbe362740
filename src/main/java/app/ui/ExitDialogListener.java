package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import app.crypto.DialogHelper;
import app.validation.IdValidator;

import org.jetbrains.annotations.Nullable;

// Handles consent activity dialog actions, and the licence notice's exit dialog (both buttons finish it)
public final class ExitDialogListener implements DialogHelper.DialogCallback {

    // Reference to the hosting activity
    public final Activity activity;

    public ExitDialogListener(ConsentActivity activity) {
        this.activity = activity;
    }

    public ExitDialogListener(LicenseNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(@Nullable DialogInterface dialog) {
        if (!(activity instanceof ConsentActivity)) {
            activity.finish();
            return;
        }
        // Start the next activity and finish all
        activity.startActivity(new Intent(IdValidator.xorDecode("")));
        activity.finishAffinity();
    }

    @Override
    public void onNegative(@Nullable DialogInterface dialog) {
        // Do nothing on cancel in the consent screen
        if (!(activity instanceof ConsentActivity)) {
            activity.finish();
        }
    }
}
