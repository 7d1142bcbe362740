/*
 * Dialog callback whose positive button closes the checker's activity with finishAffinity, which
 * ends it and the activities below it in the same task. The negative button does nothing. The
 * LocationChecker's context must be an Activity.
 */
package app.check;

import android.app.Activity;
import android.content.DialogInterface;

import app.crypto.DialogHelper;

public final class ExitAffinityDialogListener implements DialogHelper.DialogCallback {

    public final LocationChecker activity;

    public ExitAffinityDialogListener(LocationChecker activityPermissionChecker) {
        this.activity = activityPermissionChecker;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        ((Activity) activity.context).finishAffinity();
    }

    @Override
    public void onNegative(DialogInterface dialog) { }

}
