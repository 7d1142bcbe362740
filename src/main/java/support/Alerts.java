package support;

import android.app.Activity;

import app.crypto.DialogHelper;

// PlaybackActivity's names for two DialogHelper dialogs.
public final class Alerts {

    public static void showSimpleAlert(Activity activity, DialogHelper.DialogCallback callback) {
        DialogHelper.showSimpleAlert(activity, callback);
    }

    public static void showTitledAlert(Activity activity, DialogHelper.DialogCallback callback) {
        DialogHelper.show(activity, callback);
    }
}
