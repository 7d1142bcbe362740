package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.DialogHelper.DialogCallback;
import app.protect.CipherUtil;
import app.protect.DialogType;
import app.storage.DataStore;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launch.MainActivity;

import java.util.ArrayList;

public final class VerificationResultHandler implements ResultCallbacks.ResultCallback {
    public final VerificationHost host;

    public VerificationResultHandler(VerificationHost host) {
        this.host = host;
    }

    @Override
    public void onResult(ArrayList<Object> values) {
        host.activity.progressBar.setProgress(96);
        Object token = values.get(0);
        String encoded = CipherUtil.encodeWithAppKey(
                token.toString(),
                host.activity.getApplicationContext());
        boolean verified = encoded.equals(host.activity.expectedCode);
        boolean needsDataReset = encoded.equals("2");
        host.activity.progressBar.setProgress(97);
        host.activity.progressBar.setProgress(98);

        if (verified) {
            host.activity.progressBar.setProgress(100);
            Intent intent = new Intent(host.activity, MainActivity.class);
            intent.putExtra(Constants.EXTRA_VERIFIED, true);
            host.activity.startActivity(intent);
            host.activity.finish();
        } else if (needsDataReset) {
            DataStore.getDatabase(host.activity).clearAllTables();
            DialogHelper.showReportAlert(host.activity, DialogType.RESET_DATA, new DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    PlayerApplication.restartApp(host.activity);
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                }
            });
        } else {
            DialogHelper.showSingleButtonNotice(DialogType.VERIFY_FAILED, host.activity, new DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    host.activity.finish();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    host.activity.finish();
                }
            });
        }
    }

    @Override
    public void onFailure() {
        DialogHelper.showSingleButtonNotice(DialogType.LOAD_FAILED, host.activity, new DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                host.activity.finish();
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                host.activity.finish();
            }
        });
    }

    @Override
    public void onError(String message) {
        DialogHelper.showTwoButtonNotice(DialogType.NETWORK_FAILED, host.activity, new DialogCallback() {
            @Override
            public void onPositive(DialogInterface dialog) {
                ConsentActivity.openLogin(host.activity);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                host.activity.finish();
            }
        });
    }
}
