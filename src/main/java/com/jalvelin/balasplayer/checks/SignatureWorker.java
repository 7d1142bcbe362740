/*
 * Checks the installed APK against an expected hash supplied as the worker's input data. When the
 * value is missing, doWork raises SIGNATURE_MISSING and returns failure. Otherwise it finds the
 * app's own package file and hands it to FileHasher.hashFileAsync, whose callback compares the
 * result and raises SIGNATURE_MISMATCH or SIGNATURE_ERROR. A failed package lookup raises
 * PACKAGE_ERROR. Every path except a missing input returns success.
 */
package com.jalvelin.balasplayer.checks;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launcher.GuardWorker;

import app.crypto.StringDecoder;
import app.security.FileHasher;

import guard.AlertType;

import logging.ErrorLogger;

import app.checksum.ChecksumCallback;

import java.io.File;

public class SignatureWorker extends Worker {

    /**
     * Whoever enqueues this worker must put the expected hash under this key.
     */
    public static final String signatureKey =
            StringDecoder.decryptLocal(StringDecoder.formatIndex(287));

    public SignatureWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            String expected = getInputData().getString(signatureKey);
            if (expected == null) {
                GuardWorker.enqueueAlert(getApplicationContext(), AlertType.SIGNATURE_MISSING);
                return Result.failure();
            }

            // publicSourceDir of this app's own package, found by its own package name.
            File apkFile = new File(getApplicationContext()
                    .getPackageManager()
                    .getApplicationInfo(getApplicationContext().getPackageName(), 0)
                    .publicSourceDir);
            // Hashing is asynchronous, so doWork can return before the comparison runs. A mismatch
            // is reported only through an alert, never through the worker's Result.
            FileHasher.hashFileAsync(apkFile, new ChecksumCallback() {
                @Override
                public void onResult(String actual) {
                    // Plain string equality, so the expected value must be in exactly the form
                    // FileHasher reports, letter case included.
                    if (!expected.equals(actual)) {
                        GuardWorker.enqueueAlert(getApplicationContext(), AlertType.SIGNATURE_MISMATCH);
                    }
                }

                @Override
                public void onFailure() {
                    GuardWorker.enqueueAlert(getApplicationContext(), AlertType.SIGNATURE_ERROR);
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardWorker.enqueueAlert(getApplicationContext(), AlertType.PACKAGE_ERROR);
        }

        return Result.success();
    }
}
