/*
 * Dialog callback whose negative button finishes the LocationChecker's activity and whose positive
 * button does nothing. The context must be an Activity or the cast fails.
 */
package app.check;

import android.app.Activity;
import android.content.DialogInterface;

import app.crypto.DialogHelper;

public final class ExitAppDialogListener implements DialogHelper.DialogCallback {

    public final LocationChecker activity;

    public ExitAppDialogListener(LocationChecker activityPermissionChecker) {
        this.activity = activityPermissionChecker;
    }

    @Override
    public void onPositive(DialogInterface dialog) { }

    @Override
    public void onNegative(DialogInterface dialog) {
        ((Activity) activity.context).finish();
    }
}
