/*
 * Counts native methods through reflection to detect changes to the app's own classes and to
 * platform classes. doWork first checks GuardWorker and GuardState against per-class limits from
 * Thresholds. It then requires the native count summed over a fixed list of app classes to equal
 * Thresholds.nativeTotal.limit exactly. Finally it compares a count over platform and library
 * classes with the baseline stored in nativeSystemPlay. Every mismatch calls runCheck, which
 * starts a LocationRequestTask for the alert type, sleeps, and then calls the native J1R6C2.
 * scheduleCheck cancels earlier requests with its tag before enqueueing a new one.
 */
package com.jalvelin.balasplayer.checks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.common.ErrorMessagesKt;
import com.jalvelin.balasplayer.common.TokenGenerator;
import com.jalvelin.balasplayer.core.CoreService;
import com.jalvelin.balasplayer.launch.ChangePasswordActivity;
import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.launch.OnboardingActivity;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.launch.PhoneEntryActivity;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.launch.SettingsActivity;
import com.jalvelin.balasplayer.launch.SplashActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.player.media.MediaCache;
import com.jalvelin.balasplayer.player.media.PlaylistItem;
import com.jalvelin.balasplayer.player.media.PlaylistManager;

import com.radaee.util.PDFAESStream;
import com.scottyab.rootbeer.RootBeer;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.util.ArrayList;

import javax.crypto.Cipher;

import app.check.ConnectionCheckState;
import app.check.EnvironmentConfig;
import app.check.LocationChecker;
import app.check.LocationRequestTask;
import app.check.ResultCallbacks;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;

import app.data.AcRecord;
import app.data.AdRecord;
import app.data.AutoSizeTextHelper;
import app.data.TocEntry;
import data.CacheRecord;
import app.data.CountryCodeRecord;
import app.data.DownloadTask;
import app.data.SearchHit;
import app.data.NoteRecord;
import data.SyncRecord;
import app.data.TimedRecord;

import app.fileimport.FilePaths;

import app.identity.DeviceIdentity;
import app.identity.PropertyProbe;
import app.identity.SignatureBuilder;

import app.protect.Checks;
import app.protect.CipherUtil;
import app.protect.StorageUtils;
import app.protect.StringTable;
import protect.TamperGuard;
import app.protect.TextUtilsKt;
import app.protect.XorDecoder;

import app.security.DeviceSecurityChecker;
import app.security.EcdhKeyExchange;
import app.security.FileHasher;
import app.security.KeyFileStore;
import app.security.KeystoreCipher;
import app.security.Sha3Hasher;

import app.validation.IdValidator;

import guard.AlertType;
import guard.GuardState;
import guard.Thresholds;

import logging.ErrorLogger;

import network.HttpClient;
import network.RequestQueue;
import network.ResponseParser;

import player.PlayerEngine;

import prefs.PrefsStore;

import soap.SoapRequest;
import soap.SoapRequestBuilder;

import theme.ThemeColors;
import theme.ThemeManager;

import util.DataStore;
import util.IntentActionHelper;

public class NativeCheckWorker extends Worker {

    // Native method count of the platform classes, taken on the first run.
    public static int nativeSystemPlay;

    public NativeCheckWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Called from all three task callbacks and again unconditionally at the end of runCheck, so it
     * can run more than once per check.
     */
    private native void J1R6C2();

    /**
     * Only a count strictly above maxCount fails. With maxCount 2, two native methods pass and
     * three call runCheck. A reflection exception also calls runCheck with the same alert type.
     */
    private void checkNativeMethods(Class<?> clazz, int maxCount, AlertType failType) {
        int count = 0;

        try {
            for (Method m : clazz.getDeclaredMethods()) {
                if (Modifier.isNative(m.getModifiers())) {
                    count++;
                }
            }

            if (count > maxCount) {
                runCheck(failType);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            runCheck(failType);
        }
    }

    /**
     * Builds a callback that calls J1R6C2 on result, failure or cancel. It passes that callback,
     * the storage key and the alert type to a LocationRequestTask, which IntentActionHelper
     * executes.
     */
    private void runCheck(AlertType alertType) {
        try {
            // Keeps the IOException handler below valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            Context ctx = getApplicationContext();

            ResultCallbacks.ResultCallback cb = new ResultCallbacks.ResultCallback() {
                @Override
                public void onResult(ArrayList<Object> results) {
                    J1R6C2();
                }

                @Override
                public void onFailure(String msg) {
                    J1R6C2();
                }

                @Override
                public void onCancel() {
                    J1R6C2();
                }
            };

            LocationRequestTask task = new LocationRequestTask(ctx, cb, StorageUtils.getStorageKey(ctx), alertType);
            new IntentActionHelper(task).execute();

        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            J1R6C2();
        }

        try {
            // Blocks the worker thread for 7 seconds on every call. doWork can call runCheck up to
            // four times, which adds at least 28 seconds.
            Thread.sleep(7000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            J1R6C2();
        }

        J1R6C2();
    }

    /**
     * Earlier requests carrying the same tag are cancelled first, so repeated calls leave only the
     * newest request uncancelled.
     */
    public static void scheduleCheck(Context ctx) {
        String tag = StringDecoder.decryptLocal(StringDecoder.formatIndex(187));
        WorkManager wm = WorkManager.getInstance(ctx);
        wm.cancelAllWorkByTag(tag);

        OneTimeWorkRequest req = new OneTimeWorkRequest.Builder(NativeCheckWorker.class)
                .addTag(tag)
                .build();
        wm.enqueue(req);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // GuardWorker is checked here against its own limit and is also counted again in the total
        // below.
        checkNativeMethods(GuardWorker.class, Thresholds.guardClass.limit, AlertType.CHECK_GUARD);
        checkNativeMethods(GuardState.class, Thresholds.stateClass.limit, AlertType.STATE_TAMPER);

        int total = 0;

        // getDeclaredMethods counts only the methods declared in each class itself, not inherited
        // ones. Adding or removing a native method in any listed class, or changing this list,
        // changes the total and must be matched in Thresholds.nativeTotal.limit. Among the classes
        // listed, GuardWorker, FileScanWorker and NativeCheckWorker each declare a native method.
        Class<?>[] classList = new Class<?>[]{
                ChangePasswordActivity.class,
                ConsentActivity.class,
                LicenseNoticeActivity.class,
                MainActivity.class,
                OnboardingActivity.class,
                PdfActivity.class,
                PhoneEntryActivity.class,
                PlaybackActivity.class,
                PlayerActivity.class,
                SettingsActivity.class,
                SplashActivity.class,
                VerificationActivity.class,
                IntentActionHelper.class,
                DataStore.class,
                MediaCache.class,
                PlaylistItem.class,
                PlaylistManager.class,
                ErrorMessagesKt.class,
                EnvironmentChecker.class,
                GuardWorker.class,
                AlertType.class,
                GuardState.class,
                Checks.class,
                FileScanWorker.class,
                NativeCheckWorker.class,
                SignatureWorker.class,
                CipherUtil.class,
                StorageUtils.class,
                StringTable.class,
                TamperGuard.class,
                TextUtilsKt.class,
                XorDecoder.class,
                DialogHelper.class,
                StringDecoder.class,
                TokenGenerator.class,
                PlatformStrings.class,
                AcRecord.class,
                AdRecord.class,
                AutoSizeTextHelper.class,
                TocEntry.class,
                CacheRecord.class,
                CountryCodeRecord.class,
                DownloadTask.class,
                SearchHit.class,
                SyncRecord.class,
                NoteRecord.class,
                TimedRecord.class,
                HttpClient.class,
                RequestQueue.class,
                ResponseParser.class,
                ResultCallbacks.class,
                ConnectionCheckState.class,
                EnvironmentConfig.class,
                LocationChecker.class,
                CoreService.class,
                DeviceIdentity.class,
                PropertyProbe.class,
                SignatureBuilder.class,
                SoapRequest.class,
                SoapRequestBuilder.class,
                FilePaths.class,
                IdValidator.class,
                PrefsStore.class,
                EcdhKeyExchange.class,
                FileHasher.class,
                KeyFileStore.class,
                DeviceSecurityChecker.class,
                KeystoreCipher.class,
                Sha3Hasher.class,
                ThemeColors.class,
                PlayerEngine.class,
                ThemeManager.class,
                PDFAESStream.class};

        int index = 0;
        while (index < classList.length) {
            Class<?> current = classList[index];

            Method[] methods = current.getDeclaredMethods();
            for (Method m : methods) {
                if (Modifier.isNative(m.getModifiers())) total++;
            }

            index++;
        }

        // Exact equality is required, so one native method too many or too few triggers
        // NATIVE_MISMATCH.
        if (total != Thresholds.nativeTotal.limit) {
            runCheck(AlertType.NATIVE_MISMATCH);
        }

        // Platform and library classes whose native method count depends on the runtime in use,
        // which is why a per-process baseline is recorded instead of a constant.
        Class<?>[] trustedClasses = new Class<?>[]{
                String.class, StringBuilder.class, RootBeer.class, PackageManager.class,
                Base64.class, KeyStore.class, KeyStoreSpi.class, Provider.class,
                Debug.class, Cipher.class, ArrayList.class, DexFile.class, Build.class,
                Class.class, System.class
        };

        int trustedTotal = 0;
        for (Class<?> cls : trustedClasses) {
            Method[] methods = cls.getDeclaredMethods();
            for (Method m : methods) {
                if (Modifier.isNative(m.getModifiers())) {
                    trustedTotal++;
                }
            }
        }

        // The first run in a process stores the baseline, and later runs compare against it; the
        // value is lost when the process restarts. If trustedTotal is 0, the baseline stays 0 and
        // is stored again on every run, so the comparison below always passes.
        if (nativeSystemPlay == 0) {
            nativeSystemPlay = trustedTotal;
        }

        // A change from the baseline calls runCheck and then GuardWorker.K4G2R6.
        if (trustedTotal != nativeSystemPlay) {
            runCheck(AlertType.NATIVE_TAMPER);
            GuardWorker.K4G2R6();
        }

        // Returns success even after mismatches; they are acted on only through runCheck and
        // K4G2R6.
        return Result.success();
    }
}
