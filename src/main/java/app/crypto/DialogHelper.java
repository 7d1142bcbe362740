package app.crypto;

import android.content.Context;
import android.content.DialogInterface;

import app.protect.DialogType;
import app.ui3.MessageDialog;

// The app's message dialogs (app.ui3.MessageDialog, not cancelable): a message with one button, or two. The buttons hand the dialog to the callback.
// The messages are hidden in the app; each dialog shows a placeholder made from its name.
public final class DialogHelper {

    public interface DialogCallback {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }

    public interface Callback extends DialogCallback {
    }

    public static void showDialog(Context context, String message, boolean twoButtons, final DialogCallback callback) {
        MessageDialog dialog = new MessageDialog(context).setMessage(message);
        dialog.setPrimaryButton(PlatformStrings.getPlatformBadge(), new PositiveButtonRouter(callback, 0));
        if (twoButtons) {
            dialog.setSecondaryButton(PlatformStrings.getPlatformIcon(), new NegativeButtonRouter(callback, 1));
        }
        dialog.show();
    }

    public static void showSingleButtonNotice(DialogType type, Context context, DialogCallback callback) {
        showDialog(context, type.text, false, callback);
    }

    public static void showMessageDialog(DialogType type, Context context, DialogCallback callback) {
        showDialog(context, type.text, false, callback);
    }

    public static void showTwoButtonNotice(DialogType type, Context context, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    public static void showTwoButtonPrompt(DialogType type, Context context, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    public static void showRetryDialog(DialogType type, Context context, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    public static void showCopyAlert(Context context, DialogType type, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    public static void showReportAlert(Context context, DialogType type, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    public static void showShareAlert(Context context, DialogType type, DialogCallback callback) {
        showDialog(context, type.text, true, callback);
    }

    // ADB-enabled warning: OK runs the callback's exit, Cancel stays.
    public static void show(Context context, DialogCallback callback) {
        showDialog(context, "ADB_ENABLED", true, callback);
    }

    public static void confirmDelete(Context context, DialogCallback callback) {
        showDialog(context, "CONFIRM_DELETE", true, callback);
    }

    public static void showDeleteAlert(Context context, DialogCallback callback) {
        showDialog(context, "RESUME_POSITION", true, callback);
    }

    public static void showConfirmAlert(Context context, DialogCallback callback) {
        showDialog(context, "CONFIRM", true, callback);
    }

    public static void showExitAlert(Context context, DialogCallback callback) {
        showDialog(context, "CONFIRM_REMOVE", true, callback);
    }

    public static void showSubscribeAlert(Context context, DialogCallback callback) {
        showDialog(context, "LOW_STORAGE", true, callback);
    }

    public static void showSimpleAlert(Context context, DialogCallback callback) {
        showDialog(context, "PLAYBACK_ERROR", false, callback);
    }

    public static void showLogoutAlert(Context context, DialogCallback callback) {
        showDialog(context, "LOGOUT", false, callback);
    }

    public static void showInfoDialog(Context context, DialogCallback callback) {
        showDialog(context, "INFO", false, callback);
    }

    public static void showBlockedAlert(Context context, DialogCallback callback) {
        showDialog(context, "BLOCKED", false, callback);
    }

    public static void showRemoveAlert(Context context, DialogCallback callback) {
        showDialog(context, "REMOVED", false, callback);
    }

    public static void showSettingsAlert(Context context, DialogCallback callback) {
        showDialog(context, "SETTINGS", false, callback);
    }

    public static void showRetryAlert(Context context, DialogCallback callback) {
        showDialog(context, "RETRY", false, callback);
    }

    public static void showPlainAlert(Context context, DialogCallback callback) {
        showDialog(context, "PLAIN", false, callback);
    }

    public static void showNoticeAlert(Context context, DialogCallback callback) {
        showDialog(context, "NOTICE", false, callback);
    }

    public static void showNetworkAlert(Context context, DialogCallback callback) {
        showDialog(context, "NETWORK", false, callback);
    }

    public static void showCancelAlert(Context context, DialogCallback callback) {
        showDialog(context, "CANCEL", false, callback);
    }

    public static void showUpdateAlert(Context context, DialogCallback callback) {
        showDialog(context, "UPDATE", false, callback);
    }

    public static void showPositiveAlert(Context context, DialogCallback callback) {
        showDialog(context, "POSITIVE", false, callback);
    }

    public static void showInviteAlert(Context context, DialogCallback callback) {
        showDialog(context, "INVITE", false, callback);
    }

    public static void showCodeNotFoundDialog(Context context, DialogCallback callback) {
        showDialog(context, "CODE_NOT_FOUND", false, callback);
    }

    public static void showCodeExpiredDialog(Context context, DialogCallback callback) {
        showDialog(context, "CODE_EXPIRED", false, callback);
    }

    public static void showCodeBlockedDialog(Context context, DialogCallback callback) {
        showDialog(context, "CODE_BLOCKED", false, callback);
    }

    public static void showDeviceLimitDialog(Context context, DialogCallback callback) {
        showDialog(context, "DEVICE_LIMIT", false, callback);
    }

    public static void showDeviceMismatchDialog(Context context, DialogCallback callback) {
        showDialog(context, "DEVICE_MISMATCH", false, callback);
    }

    public static void showAccountSuspendedDialog(Context context, DialogCallback callback) {
        showDialog(context, "ACCOUNT_SUSPENDED", false, callback);
    }

    public static void showCodeInUseDialog(Context context, DialogCallback callback) {
        showDialog(context, "CODE_IN_USE", false, callback);
    }

    public static void showInvalidDeviceDialog(Context context, DialogCallback callback) {
        showDialog(context, "INVALID_DEVICE", false, callback);
    }

    public static void showUpdateRequiredDialog(Context context, DialogCallback callback) {
        showDialog(context, "UPDATE_REQUIRED", false, callback);
    }

    public static void showMaintenanceDialog(Context context, DialogCallback callback) {
        showDialog(context, "MAINTENANCE", false, callback);
    }

    public static void showQuotaExceededDialog(Context context, DialogCallback callback) {
        showDialog(context, "QUOTA_EXCEEDED", false, callback);
    }
}
