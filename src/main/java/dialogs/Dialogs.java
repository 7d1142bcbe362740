package dialogs;

import android.content.Context;

import app.crypto.DialogHelper;

// The licence dialogs of a locked row (no access, expired, no plays left), shown through DialogHelper.
public final class Dialogs {

    public static void showAccessDialog(Context context, DialogHelper.DialogCallback callback) {
        DialogHelper.showDialog(context, "ACCESS_DENIED", false, callback);
    }

    public static void showExpiredDialog(Context context, DialogHelper.DialogCallback callback) {
        DialogHelper.showDialog(context, "EXPIRED", false, callback);
    }

    public static void showLimitReachedDialog(Context context, DialogHelper.DialogCallback callback) {
        DialogHelper.showDialog(context, "LIMIT_REACHED", false, callback);
    }
}
