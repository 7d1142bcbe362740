package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.check.CheckStrings;
import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.debug.DebugLog;
import app.fileimport.FileImporter;
import app.log.ErrorLogger;
import app.protect.Checks;
import app.protect.DialogType;
import app.protect.NameDecoder;
import app.result.ResultCode;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.launch.LaunchActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import com.jalvelin.balasplayer.util.StringCodecKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class ResultHandler implements ResultCallbacks.ResultCallback {
    public final LaunchActivity activity;
    public final String sourceId;

    public ResultHandler(LaunchActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    public final void onResult(@Nullable ArrayList<Object> objects) {
        if (activity.binding != null) activity.binding.progressBar.setVisibility(8);
        else Checks.throwUninitialized(DebugLog.message(""));

        try {
            String decodedCode = app.protect.CipherUtil.encodeWithAppKey(String.valueOf(objects != null ? objects.get(0) : null), activity.getApplicationContext());
            int code = Integer.parseInt(decodedCode);

            if (code == ResultCode.REQUEST_ERROR.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                String msg = Checks.concat(PlatformStrings.getPlatformFooter(), ResultCode.REQUEST_ERROR.code);
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            } else if (code == ResultCode.CODE_NOT_FOUND.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeNotFoundDialog(activity, new ShowMessageDialogListener());

            } else if (code == ResultCode.SERVER_ERROR.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                String msg = Checks.concat(PlatformStrings.getPlatformFooter(), ResultCode.SERVER_ERROR.code);
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            } else if (code == ResultCode.DATABASE_ERROR.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                String msg = Checks.concat(PlatformStrings.getPlatformFooter(), ResultCode.DATABASE_ERROR.code);
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            } else if (code == ResultCode.CODE_EXPIRED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showCodeExpiredDialog(activity, new ShowSecondMessageDialogListener());

            } else if (code == ResultCode.APP_DISABLED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showMessageDialog(DialogType.APP_DISABLED, activity, new FinishActivityListener(activity));

            } else if (code == ResultCode.VERIFIED.code) {
                String secondary = null;
                String token = app.protect.CipherUtil.encodeWithAppKey(String.valueOf(objects != null ? objects.get(1) : null), activity.getApplicationContext());

                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.putExtra(app.ui.Constants.extraVerified, true);
                if (activity.country == null) Checks.throwUninitialized(CheckStrings.decode(""));
                intent.putExtra(app.ui.Constants.extraCountryCode, activity.country.countryCode);
                if (activity.country == null) Checks.throwUninitialized(DebugLog.message(""));
                intent.putExtra(app.ui.Constants.extraPhoneFormat, activity.country.phoneFormat);
                if (activity.country == null) Checks.throwUninitialized(CheckStrings.decode(""));
                intent.putExtra(app.ui.Constants.extraFlag, activity.country.flagResId);
                intent.putExtra(app.ui.Constants.extraSourceId, sourceId);
                intent.putExtra(app.ui.Constants.extraToken, token);

                if (objects != null && objects.get(2) != null) {
                    secondary = app.protect.CipherUtil.encodeWithAppKey(objects.get(2).toString(), activity.getApplicationContext());
                    intent.putExtra(app.ui.Constants.extraSecondary, secondary);
                }

                activity.startActivity(intent);
                activity.finish();

            } else if (code == ResultCode.CODE_BLOCKED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeBlockedDialog(activity, new DismissDialogListenerFour());

            } else if (code == ResultCode.DEVICE_LIMIT.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showDeviceLimitDialog(activity, new DismissDialogListenerFive());

            } else if (code == ResultCode.DEVICE_MISMATCH.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showDeviceMismatchDialog(activity, new DismissDialogListenerSix());

            } else if (code == ResultCode.ACCOUNT_SUSPENDED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showAccountSuspendedDialog(activity, new DismissDialogListenerSeven());

            } else if (code == ResultCode.CODE_IN_USE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeInUseDialog(activity, new DismissDialogListenerEight());

            } else if (code == ResultCode.INVALID_DEVICE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showInvalidDeviceDialog(activity, new DismissDialogListenerNine());

            } else if (code == ResultCode.UPDATE_REQUIRED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showUpdateRequiredDialog(activity, new DismissDialogListener());

            } else if (code == ResultCode.MAINTENANCE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showMaintenanceDialog(activity, new DismissDialogListenerTwo());

            } else if (code == ResultCode.QUOTA_EXCEEDED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showQuotaExceededDialog(activity, new DismissDialogListenerThree());
            }

        } catch (Exception e) {
            Context context = activity.getApplicationContext();
            e.printStackTrace();
            ErrorLogger.log(context, e);

            DialogHelper.showMessageDialog(DialogType.UNEXPECTED_ERROR, activity, new FinishAffinityListener(activity));
        }
    }

    @Override
    public final void onFailure(@Nullable String error) {
        if (activity.binding != null) activity.binding.progressBar.setVisibility(8);
        else Checks.throwUninitialized(CheckStrings.decode(""));

        if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
        else Checks.throwUninitialized(DebugLog.message(""));

        DialogHelper.showRetryDialog(DialogType.REQUEST_FAILED, activity, new RetryDialogListener(activity));
    }

    @Override
    public final void onCancel() {
        if (activity.binding != null) activity.binding.progressBar.setVisibility(8);
        else Checks.throwUninitialized(CheckStrings.decode(""));

        if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
        else Checks.throwUninitialized(DebugLog.message(""));

        DialogHelper.showMessageDialog(DialogType.REQUEST_CANCELLED, activity, new FinishActivityOnDismissListener(activity));
    }

    public static final class RetryDialogListener implements DialogHelper.DialogCallback {
        public final LaunchActivity activity;

        public RetryDialogListener(LaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
            if (activity.binding != null) activity.binding.submitButton.performClick();
            else Checks.throwUninitialized(EnvironmentChecker.xorDecode(""));
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerTwo implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerThree implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class FinishAffinityListener implements DialogHelper.DialogCallback {
        public final LaunchActivity activity;

        public FinishAffinityListener(LaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            activity.finishAffinity();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
        }
    }

    public static final class ShowMessageDialogListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@NotNull DialogInterface dialog) {
            Checks.checkParameter(dialog, FileImporter.decodeName(""));
            dialog.dismiss();
        }

        @Override
        public final void onNegative(@NotNull DialogInterface dialog) {
            Checks.checkParameter(dialog, StringCodecKt.decodeString(""));
            dialog.dismiss();
        }
    }

    public static final class ShowSecondMessageDialogListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@NotNull DialogInterface dialog) {
            Checks.checkParameter(dialog, StringCodecKt.decodeString(""));
            dialog.dismiss();
        }

        @Override
        public final void onNegative(@NotNull DialogInterface dialog) {
            Checks.checkParameter(dialog, NameDecoder.decode(""));
            dialog.dismiss();
        }
    }

    public static final class FinishActivityListener implements DialogHelper.DialogCallback {
        public final LaunchActivity activity;

        public FinishActivityListener(LaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            activity.finish();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
        }
    }

    public static final class DismissDialogListenerFour implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerFive implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerSix implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerSeven implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerEight implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DismissDialogListenerNine implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class FinishActivityOnDismissListener implements DialogHelper.DialogCallback {
        public final LaunchActivity activity;

        public FinishActivityOnDismissListener(LaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            activity.finish();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            activity.finish();
        }
    }
}
