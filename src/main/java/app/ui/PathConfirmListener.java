package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper.DialogCallback;
import com.jalvelin.balasplayer.launch.ConsentActivity;

public final class PathConfirmListener implements DialogCallback {
    public final ConsentActivity activity;
    public final String path;

    public PathConfirmListener(ConsentActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        ConsentActivity.openWithApp(activity, path);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        activity.finish();
    }
}
