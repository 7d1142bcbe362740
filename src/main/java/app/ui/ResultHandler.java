package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import app.identity.SignatureBuilder;
import app.protect.CipherUtil;
import database.XorDecoder;
import ui.binding.VerificationBinding;

public final class ResultHandler implements ResultCallbacks.ResultCallback {
    public final LaunchActivity activity;
    public final String sourceId;
    // The code check of VerificationActivity answers through the same callback.
    public final CodeCheckHandler codeCheck;

    public ResultHandler(LaunchActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.codeCheck = null;
    }

    public ResultHandler(VerificationActivity activity) {
        this.activity = null;
        this.sourceId = null;
        this.codeCheck = new CodeCheckHandler(activity);
    }

    @Override
    public final void onResult(@Nullable ArrayList<Object> objects) {
        if (codeCheck != null) {
            codeCheck.onSuccess(objects);
            return;
        }
        if (activity.binding != null) activity.binding.progressBar.setVisibility(View.GONE);
        else Checks.throwUninitialized(DebugLog.message(""));

        try {
            String decodedCode = CipherUtil.encodeWithAppKey(String.valueOf(objects != null ? objects.get(0) : null), activity.getApplicationContext());
            int code = Integer.parseInt(decodedCode);

            if (code == ResultCode.REQUEST_ERROR.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                String msg = Checks.concat(PlatformStrings.getPlatformFooter(), ResultCode.REQUEST_ERROR.code);
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            } else if (code == ResultCode.CODE_NOT_FOUND.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeNotFoundDialog(activity, new CodeNotFoundDismissListener());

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

                DialogHelper.showCodeExpiredDialog(activity, new CodeExpiredDismissListener());

            } else if (code == ResultCode.APP_DISABLED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showMessageDialog(DialogType.APP_DISABLED, activity, new FinishActivityListener(activity));

            } else if (code == ResultCode.VERIFIED.code) {
                String secondary = null;
                String token = CipherUtil.encodeWithAppKey(String.valueOf(objects != null ? objects.get(1) : null), activity.getApplicationContext());

                Intent intent = new Intent(activity, VerificationActivity.class);
                intent.putExtra(Constants.extraVerified, true);
                if (activity.country == null) Checks.throwUninitialized(CheckStrings.decode(""));
                intent.putExtra(Constants.extraCountryCode, activity.country.countryCode);
                if (activity.country == null) Checks.throwUninitialized(DebugLog.message(""));
                intent.putExtra(Constants.extraPhoneFormat, activity.country.phoneFormat);
                if (activity.country == null) Checks.throwUninitialized(CheckStrings.decode(""));
                intent.putExtra(Constants.extraFlag, activity.country.flagResId);
                intent.putExtra(Constants.extraSourceId, sourceId);
                intent.putExtra(Constants.extraToken, token);

                if (objects != null && objects.get(2) != null) {
                    secondary = CipherUtil.encodeWithAppKey(objects.get(2).toString(), activity.getApplicationContext());
                    intent.putExtra(Constants.extraSecondary, secondary);
                }

                activity.startActivity(intent);
                activity.finish();

            } else if (code == ResultCode.CODE_BLOCKED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeBlockedDialog(activity, new CodeBlockedDismissListener());

            } else if (code == ResultCode.DEVICE_LIMIT.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showDeviceLimitDialog(activity, new DeviceLimitDismissListener());

            } else if (code == ResultCode.DEVICE_MISMATCH.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showDeviceMismatchDialog(activity, new DeviceMismatchDismissListener());

            } else if (code == ResultCode.ACCOUNT_SUSPENDED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showAccountSuspendedDialog(activity, new AccountSuspendedDismissListener());

            } else if (code == ResultCode.CODE_IN_USE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showCodeInUseDialog(activity, new CodeInUseDismissListener());

            } else if (code == ResultCode.INVALID_DEVICE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showInvalidDeviceDialog(activity, new InvalidDeviceDismissListener());

            } else if (code == ResultCode.UPDATE_REQUIRED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showUpdateRequiredDialog(activity, new UpdateRequiredDismissListener());

            } else if (code == ResultCode.MAINTENANCE.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(CheckStrings.decode(""));

                DialogHelper.showMaintenanceDialog(activity, new MaintenanceDismissListener());

            } else if (code == ResultCode.QUOTA_EXCEEDED.code) {
                if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
                else Checks.throwUninitialized(DebugLog.message(""));

                DialogHelper.showQuotaExceededDialog(activity, new QuotaExceededDismissListener());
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
        if (codeCheck != null) {
            codeCheck.onError(error);
            return;
        }
        if (activity.binding != null) activity.binding.progressBar.setVisibility(View.GONE);
        else Checks.throwUninitialized(CheckStrings.decode(""));

        if (activity.binding != null) activity.binding.submitButton.setEnabled(true);
        else Checks.throwUninitialized(DebugLog.message(""));

        DialogHelper.showRetryDialog(DialogType.REQUEST_FAILED, activity, new RetryDialogListener(activity));
    }

    @Override
    public final void onCancel() {
        if (codeCheck != null) {
            codeCheck.onFailure();
            return;
        }
        if (activity.binding != null) activity.binding.progressBar.setVisibility(View.GONE);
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

    public static final class UpdateRequiredDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class MaintenanceDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class QuotaExceededDismissListener implements DialogHelper.DialogCallback {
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

    public static final class CodeNotFoundDismissListener implements DialogHelper.DialogCallback {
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

    public static final class CodeExpiredDismissListener implements DialogHelper.DialogCallback {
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

    public static final class CodeBlockedDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DeviceLimitDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class DeviceMismatchDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class AccountSuspendedDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class CodeInUseDismissListener implements DialogHelper.DialogCallback {
        @Override
        public final void onPositive(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public final void onNegative(@Nullable DialogInterface dialog) {
            if (dialog != null) dialog.dismiss();
        }
    }

    public static final class InvalidDeviceDismissListener implements DialogHelper.DialogCallback {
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

    public static final class CodeCheckHandler {
        public final VerificationActivity activity;

        public CodeCheckHandler(VerificationActivity activity) {
            this.activity = activity;
        }

        public final void onSuccess(@Nullable ArrayList<Object> arrayList) {
            VerificationActivity activity = this.activity;
            VerificationBinding verificationBinding = activity.binding;
            if (verificationBinding == null) {
                Checks.fail(SignatureBuilder.xorDecode(""));
                throw null;
            }
            verificationBinding.progressBar.setVisibility(View.GONE);
            try {
                Object obj = arrayList == null ? null : arrayList.get(0);
                Context applicationContext = this.activity.getApplicationContext();
                String encodeWithAppKey = CipherUtil.encodeWithAppKey(String.valueOf(obj), applicationContext);

                int parseInt = Integer.parseInt(encodeWithAppKey);
                int i3 = ResultCode.SUCCESS.code;
                if (parseInt == i3) {
                    VerificationBinding verificationBinding2 = this.activity.binding;
                    if (verificationBinding2 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding2.submitButton.setEnabled(true);

                    String format = Checks.formatCode(PlatformStrings.getPlatformFooter(), i3);
                    Toast.makeText(this.activity.getApplicationContext(), format, Toast.LENGTH_SHORT).show();
                    return;

                } else if (parseInt == ResultCode.BLOCKED.code) {
                    VerificationBinding verificationBinding3 = this.activity.binding;
                    if (verificationBinding3 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding3.submitButton.setEnabled(true);

                    DialogHelper.showBlockedAlert(this.activity, new InfoMessageListener());
                    return;

                } else if (parseInt == ResultCode.FAILED.code) {
                    VerificationBinding verificationBinding4 = this.activity.binding;
                    if (verificationBinding4 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding4.submitButton.setEnabled(true);

                    String format2 = Checks.formatCode(PlatformStrings.getPlatformFooter(), ResultCode.FAILED.code);
                    Toast.makeText(this.activity.getApplicationContext(), format2, Toast.LENGTH_SHORT).show();
                    return;

                } else if (parseInt == ResultCode.EXPIRED.code) {
                    VerificationBinding verificationBinding5 = this.activity.binding;
                    if (verificationBinding5 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding5.submitButton.setEnabled(true);

                    String format3 = Checks.formatCode(PlatformStrings.getPlatformFooter(), ResultCode.EXPIRED.code);
                    Toast.makeText(this.activity.getApplicationContext(), format3, Toast.LENGTH_SHORT).show();
                    return;

                } else if (parseInt == ResultCode.REMOVED.code) {
                    VerificationBinding verificationBinding6 = this.activity.binding;
                    if (verificationBinding6 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding6.submitButton.setEnabled(true);

                    DialogHelper.showRemoveAlert(this.activity, new SupportMessageListener());
                    return;

                } else if (parseInt == ResultCode.NOTICE.code) {
                    VerificationBinding verificationBinding7 = this.activity.binding;
                    if (verificationBinding7 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding7.submitButton.setEnabled(true);

                    VerificationActivity activity10 = this.activity;
                    DialogHelper.showSingleButtonNotice(DialogType.NOTICE, activity10, new FinishListener(activity10));
                    return;

                } else if (parseInt == ResultCode.TOKEN.code) {
                    VerificationActivity activity11 = this.activity;
                    Object obj2 = arrayList == null ? null : arrayList.get(1);
                    String encodeWithAppKey2 = CipherUtil.encodeWithAppKey(String.valueOf(obj2), this.activity.getApplicationContext());
                    XorDecoder.decode("");

                    activity11.sessionToken = encodeWithAppKey2;

                    VerificationActivity.restartCountdown(this.activity);
                    if ((arrayList == null ? null : arrayList.get(2)) != null) {
                        String encodeWithAppKey3 = CipherUtil.encodeWithAppKey(arrayList.get(2).toString(), this.activity.getApplicationContext());
                        VerificationBinding verificationBinding8 = this.activity.binding;
                        if (verificationBinding8 == null) {
                            Checks.fail(SignatureBuilder.xorDecode(""));
                            throw null;
                        }
                        verificationBinding8.codeInput.setText(encodeWithAppKey3);
                        VerificationBinding verificationBinding9 = this.activity.binding;
                        if (verificationBinding9 == null) {
                            Checks.fail(XorDecoder.decode(""));
                            throw null;
                        }
                        verificationBinding9.codeInput.setEnabled(false);
                        VerificationBinding verificationBinding10 = this.activity.binding;
                        if (verificationBinding10 == null) {
                            Checks.fail(SignatureBuilder.xorDecode(""));
                            throw null;
                        }
                        verificationBinding10.verifyButton.performClick();
                        return;
                    }
                    return;

                } else if (parseInt == ResultCode.SETTINGS.code) {
                    VerificationBinding verificationBinding11 = this.activity.binding;
                    if (verificationBinding11 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding11.submitButton.setEnabled(true);

                    DialogHelper.showSettingsAlert(this.activity, new NoticeDismissListener());
                    return;

                } else if (parseInt == ResultCode.PLAIN.code) {
                    VerificationBinding verificationBinding12 = this.activity.binding;
                    if (verificationBinding12 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding12.submitButton.setEnabled(true);

                    DialogHelper.showRetryAlert(this.activity, new AlertDismissListener());
                    return;

                } else if (parseInt == ResultCode.INFO.code) {
                    VerificationBinding verificationBinding13 = this.activity.binding;
                    if (verificationBinding13 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding13.submitButton.setEnabled(true);

                    DialogHelper.showPlainAlert(this.activity, new WarningDismissListener());
                    return;

                } else if (parseInt == ResultCode.NOTICE_ALERT.code) {
                    VerificationBinding verificationBinding14 = this.activity.binding;
                    if (verificationBinding14 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding14.submitButton.setEnabled(true);

                    DialogHelper.showNoticeAlert(this.activity, new InfoDismissListener());
                    return;

                } else if (parseInt == ResultCode.NETWORK.code) {
                    VerificationBinding verificationBinding15 = this.activity.binding;
                    if (verificationBinding15 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding15.submitButton.setEnabled(true);

                    DialogHelper.showNetworkAlert(this.activity, new PromptDismissListener());
                    return;

                } else if (parseInt == ResultCode.CANCEL.code) {
                    VerificationBinding verificationBinding16 = this.activity.binding;
                    if (verificationBinding16 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding16.submitButton.setEnabled(true);

                    DialogHelper.showCancelAlert(this.activity, new StatusDismissListener());
                    return;

                } else if (parseInt == ResultCode.UPDATE.code) {
                    VerificationBinding verificationBinding17 = this.activity.binding;
                    if (verificationBinding17 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding17.submitButton.setEnabled(true);

                    DialogHelper.showUpdateAlert(this.activity, new CloseOnlyListener());
                    return;

                } else if (parseInt == ResultCode.POSITIVE.code) {
                    VerificationBinding verificationBinding18 = this.activity.binding;
                    if (verificationBinding18 == null) {
                        Checks.fail(SignatureBuilder.xorDecode(""));
                        throw null;
                    }
                    verificationBinding18.submitButton.setEnabled(true);

                    DialogHelper.showPositiveAlert(this.activity, new CancelDismissListener());
                    return;

                } else if (parseInt == ResultCode.INVITE.code) {
                    VerificationBinding verificationBinding19 = this.activity.binding;
                    if (verificationBinding19 == null) {
                        Checks.fail(XorDecoder.decode(""));
                        throw null;
                    }
                    verificationBinding19.submitButton.setEnabled(true);

                    DialogHelper.showInviteAlert(this.activity, new ErrorDismissListener());
                    return;

                } else {
                    return;
                }

            } catch (Exception e) {
                Context applicationContext6 = this.activity.getApplicationContext();

                e.printStackTrace();

                ErrorLogger.log(applicationContext6, e);

                VerificationActivity activity33 = this.activity;
                DialogHelper.showSingleButtonNotice(DialogType.ERROR, activity33, new ExitAffinityListener(activity33));
            }
        }

        public final void onError(@Nullable String str) {
            VerificationActivity activity35 = this.activity;
            VerificationBinding verificationBinding = activity35.binding;
            if (verificationBinding == null) {
                Checks.fail(SignatureBuilder.xorDecode(""));
                throw null;
            }
            verificationBinding.progressBar.setVisibility(View.GONE);
            VerificationActivity activity36 = this.activity;
            VerificationBinding verificationBinding2 = activity36.binding;
            if (verificationBinding2 == null) {
                Checks.fail(XorDecoder.decode(""));
                throw null;
            }
            verificationBinding2.submitButton.setEnabled(true);

            VerificationActivity activity37 = this.activity;
            DialogHelper.showTwoButtonNotice(DialogType.CONFIRM, activity37, new app.ui.RetryDialogListener(activity37));
        }

        public final void onFailure() {
            VerificationActivity activity38 = this.activity;

            VerificationBinding verificationBinding = activity38.binding;
            if (verificationBinding == null) {
                Checks.fail(SignatureBuilder.xorDecode(""));
                throw null;
            }
            verificationBinding.progressBar.setVisibility(View.GONE);
            VerificationActivity activity39 = this.activity;
            VerificationBinding verificationBinding2 = activity39.binding;
            if (verificationBinding2 == null) {
                Checks.fail(XorDecoder.decode(""));
                throw null;
            }
            verificationBinding2.submitButton.setEnabled(true);
            VerificationActivity activity40 = this.activity;
            DialogHelper.showSingleButtonNotice(DialogType.STATUS, activity40, new FinishAllListener(activity40));
        }
    }
}
