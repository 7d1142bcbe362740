package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.identity.SignatureBuilder;
import app.log.ErrorLogger;
import app.protect.Checks;
import app.protect.CipherUtil;
import app.protect.DialogType;
import app.result.ResultCode;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import database.XorDecoder;
import ui.binding.VerificationBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class ResultHandler implements ResultCallbacks.ResultCallback {
    public final VerificationActivity activity;

    public ResultHandler(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(@Nullable ArrayList<Object> arrayList) {
        VerificationActivity activity = this.activity;
        VerificationBinding verificationBinding = activity.binding;
        if (verificationBinding == null) {
            Checks.fail(SignatureBuilder.xorDecode(""));
            throw null;
        }
        verificationBinding.progressBar.setVisibility(8);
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
                Toast.makeText(this.activity.getApplicationContext(), format, 0).show();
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
                Toast.makeText(this.activity.getApplicationContext(), format2, 0).show();
                return;

            } else if (parseInt == ResultCode.EXPIRED.code) {
                VerificationBinding verificationBinding5 = this.activity.binding;
                if (verificationBinding5 == null) {
                    Checks.fail(SignatureBuilder.xorDecode(""));
                    throw null;
                }
                verificationBinding5.submitButton.setEnabled(true);

                String format3 = Checks.formatCode(PlatformStrings.getPlatformFooter(), ResultCode.EXPIRED.code);
                Toast.makeText(this.activity.getApplicationContext(), format3, 0).show();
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

    @Override
    public final void onError(@Nullable String str) {
        VerificationActivity activity35 = this.activity;
        VerificationBinding verificationBinding = activity35.binding;
        if (verificationBinding == null) {
            Checks.fail(SignatureBuilder.xorDecode(""));
            throw null;
        }
        verificationBinding.progressBar.setVisibility(8);
        VerificationActivity activity36 = this.activity;
        VerificationBinding verificationBinding2 = activity36.binding;
        if (verificationBinding2 == null) {
            Checks.fail(XorDecoder.decode(""));
            throw null;
        }
        verificationBinding2.submitButton.setEnabled(true);

        VerificationActivity activity37 = this.activity;
        DialogHelper.showTwoButtonNotice(DialogType.CONFIRM, activity37, new RetryDialogListener(activity37));
    }

    @Override
    public final void onFailure() {
        VerificationActivity activity38 = this.activity;

        VerificationBinding verificationBinding = activity38.binding;
        if (verificationBinding == null) {
            Checks.fail(SignatureBuilder.xorDecode(""));
            throw null;
        }
        verificationBinding.progressBar.setVisibility(8);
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
