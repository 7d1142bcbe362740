package app.ui;

import android.content.pm.PackageManager;

import guard.AlertType;
import app.checksum.ChecksumCallback;
import app.crypto.DialogHelper;
import app.data.AdRecord;
import app.logging.ErrorLogger;
import app.protect.DialogType;
import app.security.FileHasher;
import app.store.DataStore;
import app.store.IntentActionHelper;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import java.io.File;

public final class ApkSourceTask implements IntentActionHelper.TaskCallback {

    public final ConsentActivity host;

    public AdRecord result;
    public boolean failed;

    public ApkSourceTask(ConsentActivity host) {
        this.host = host;
        this.failed = false;
    }

    @Override
    public void runInBackground() {
        try {
            result = DataStore.getDatabase(host).dao().findById(host.recordId);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(host, e);
            failed = true;
        }
    }

    @Override
    public void onComplete() {
        if (failed) {
            DialogHelper.showCopyAlert(
                    host,
                    DialogType.LOAD_ERROR,
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onPositive(android.content.DialogInterface dialog) {
                        }

                        @Override
                        public void onNegative(android.content.DialogInterface dialog) {
                            host.finish();
                        }
                    });
            return;
        }

        try {
            if (result == null) {
                try {
                    File apk = new File(
                            host.getPackageManager()
                                    .getApplicationInfo(host.getPackageName(), 0)
                                    .publicSourceDir);

                    FileHasher.hashFileAsync(apk, new ChecksumCallback() {
                        @Override
                        public void onSuccess(String sha256) {
                            host.filePath = sha256;

                            IntentActionHelper helper = new IntentActionHelper(new IntentActionHelper.TaskCallback() {
                                private boolean persistFailed = false;

                                @Override
                                public void runInBackground() {
                                    try {
                                        AdRecord record = new AdRecord();
                                        record.value = host.filePath;
                                        record.id    = host.recordId;
                                        DataStore.getDatabase(host).dao().insert(record);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ErrorLogger.log(host, e);
                                        persistFailed = true;
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    if (persistFailed) {
                                        DialogHelper.showCopyAlert(
                                                host,
                                                DialogType.SAVE_ERROR,
                                                new DialogHelper.DialogCallback() {
                                                    @Override
                                                    public void onPositive(android.content.DialogInterface d) { }
                                                    @Override
                                                    public void onNegative(android.content.DialogInterface d) {
                                                        host.finish();
                                                    }
                                                });
                                    } else {
                                        ConsentActivity.proceed(host);
                                    }
                                }
                            });

                            helper.execute();
                        }

                        @Override
                        public void onFailure() {
                            GuardWorker.showAlert(host, AlertType.CHECKSUM_FAILED);
                        }
                    });

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.log(PlayerApplication.instance, e);
                    GuardWorker.showAlert(host, AlertType.PACKAGE_NOT_FOUND);
                }
            } else {
                try {
                    host.filePath = result.value;
                    ConsentActivity.proceed(host);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(host, e);

                    DialogHelper.showCopyAlert(
                            host,
                            DialogType.PARSE_ERROR,
                            new DialogHelper.DialogCallback() {
                                @Override
                                public void onPositive(android.content.DialogInterface d) { }
                                @Override
                                public void onNegative(android.content.DialogInterface d) {
                                    host.finish();
                                }
                            });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(host, e);

            DialogHelper.showCopyAlert(
                    host,
                    DialogType.GENERIC_ERROR,
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onPositive(android.content.DialogInterface d) { }
                        @Override
                        public void onNegative(android.content.DialogInterface d) {
                            host.finish();
                        }
                    });
        }
    }
}
