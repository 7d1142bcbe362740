/*
 * Dialog callback for the location checker. The positive button starts an activity from an Intent
 * built on a decoded action string, and the negative button finishes the checker's activity, which
 * must be an Activity for that cast.
 */
package app.check;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.crypto.DialogHelper;
import database.CompanyEntity;

public final class SettingsDialogListener implements DialogHelper.DialogCallback {

    public final LocationChecker activity;

    public SettingsDialogListener(LocationChecker activityPermissionChecker) {
        this.activity = activityPermissionChecker;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        activity.context.startActivity(new Intent(CompanyEntity.decode("")));
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        ((Activity) activity.context).finish();
    }
}
