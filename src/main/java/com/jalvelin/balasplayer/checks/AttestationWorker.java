/*
 * Hashes the installed APK and runs a Play services attestation as a background worker.
 * computeApkDigest streams the package file through a MessageDigest and returns the digest as
 * Base64. doWork first passes the current call stack to StackTraceGuard and sets the static
 * attestStarted flag. It then builds a nonce and, if Play services report SUCCESS, hands the nonce
 * to SafetyNet attest with success and failure listeners that share one AttestCallback. Every
 * failure on the way is reported by enqueueing a GuardWorker alert, and the worker's Result is
 * taken from attestPassed when doWork reaches its end.
 */
package com.jalvelin.balasplayer.checks;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;

import app.crypto.StringDecoder;
import protect.AttestSuccessListener;
import app.protect.StackTraceGuard;
import app.ui3.CallbackDispatcher;

import guard.AlertType;

import logging.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class AttestationWorker extends Worker {

    /**
     * Resolved from the string table when the class loads. computeApkDigest passes it to
     * MessageDigest.getInstance, so an unknown name ends in the NoSuchAlgorithmException branch.
     */
    public static final String DIGEST_ALGORITHM =
            StringDecoder.decryptLocal(StringDecoder.formatIndex(137));
    /**
     * Passed to SafetyNet attest together with the nonce.
     */
    public static final String API_KEY =
            StringDecoder.decryptLocal(StringDecoder.formatIndex(138));

    public static final String TAG = AttestationWorker.class.getSimpleName();
    /**
     * Static, so every worker instance in the process shares it. It is set true after the stack
     * check in doWork and is never reset here.
     */
    public static boolean attestStarted = false;
    /**
     * Read at the end of doWork to choose between success and failure. The only assignment shown
     * here sets it false, through the callback.
     */
    public boolean attestPassed;


    public AttestationWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    public interface AttestCallback {
        void onDone();
    }

    /**
     * Reads the file at getPackageCodePath in 2048-byte chunks and encodes the digest with
     * NO_WRAP, so the result is one line with no newline. On an I/O or algorithm error it logs,
     * enqueues HASH_ERROR and returns null, so callers must handle null.
     */
    @Nullable
    public static String computeApkDigest(Context ctx) {
        try {
            String path = ctx.getPackageCodePath();
            FileInputStream fis = new FileInputStream(path);
            MessageDigest md = MessageDigest.getInstance(DIGEST_ALGORITHM);

            try {
                DigestInputStream dis = new DigestInputStream(fis, md);
                byte[] buffer = new byte[2048];
                while (dis.read(buffer) != -1) ;
                dis.close();
            } finally {
                fis.close();
            }

            // The digest is only taken once the stream is fully read, so it covers the whole file.
            byte[] digest = md.digest();
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            GuardWorker.enqueueAlert(ctx, AlertType.HASH_ERROR);
            return null;
        }
    }

    @NonNull
    @Override
    public final Result doWork() {
        Context ctx = getApplicationContext();

        // A single callback instance goes to both attest listeners and is also called directly
        // when Play services are missing.
        AttestCallback cb = new AttestCallback() {
            @Override
            public void onDone() {
                attestPassed = false;
            }
        };


        // A fresh Exception records the current call stack at the point it is built.
        StackTraceGuard.checkStackTrace(ctx, new Exception(""));

        attestStarted = true;

        SecureRandom rand = new SecureRandom();
        int r = rand.nextInt();
        long ts = System.currentTimeMillis();
        // The long product can overflow and wrap, and r can be negative. For example, ts = 1000
        // and r = -3 give the seed "-3000".
        String seed = String.valueOf(ts * r);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] nonce = null;

        try {
            // A new byte array is zero-filled, so the nonce is 24 zero bytes followed by the
            // seed's characters. A seed of "-3000" gives a 29-byte nonce.
            byte[] proof = new byte[24];
            bos.write(proof);
            // The seed holds only digits and possibly a minus sign, so the default charset yields
            // one byte per character.
            bos.write(seed.getBytes());
            nonce = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
        }

        // nonce stays null only if a write above threw.
        if (nonce == null) {
            GuardWorker.enqueueAlert(ctx, AlertType.NONCE_FAILED);
        } else {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int status = api.isGooglePlayServicesAvailable(ctx);
            // Any status other than ConnectionResult.SUCCESS takes the else branch, which raises
            // PLAY_UNAVAILABLE.
            final boolean playOk = status == com.google.android.gms.common.ConnectionResult.SUCCESS;

            if (playOk) {
                SafetyNetClient client = SafetyNet.getClient(ctx);
                System.currentTimeMillis();

                // attest runs asynchronously. Its listeners receive the callback, and the success
                // listener also gets the context and nonce; CallbackDispatcher is given the code
                // 1.
                client.attest(nonce, API_KEY)
                        .addOnSuccessListener(new AttestSuccessListener(cb, ctx, nonce))
                        .addOnFailureListener(new CallbackDispatcher(ctx, cb, 1));
            } else {
                GuardWorker.enqueueAlert(ctx, AlertType.PLAY_UNAVAILABLE);
                cb.onDone();
            }
        }

        // This is read right after attest is started, so it holds whatever the asynchronous
        // listeners have set by then.
        if (attestPassed) {
            return Result.success();
        }

        return Result.failure();
    }
}
