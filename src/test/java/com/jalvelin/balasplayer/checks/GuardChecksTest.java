package com.jalvelin.balasplayer.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.activity.result.LocationSettingsListener;

import com.jalvelin.balasplayer.launch.SettingsActivity;

import com.google.android.gms.safetynet.SafetyNetApi;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.check.ConnectionCheckState;
import app.check.LocationChecker;
import app.crypto.StringDecoder;
import app.security.DeviceSecurityChecker;
import app.ui3.TouchEffects;
import protect.AccessGuard;
import protect.AttestSuccessListener;
import standin.AppServer;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.otp.ProductScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.protect.StackTraceGuard;
import guard.GuardState;

// The guard checks on Robolectric's device: each answer decides which alert GuardWorker queues.
// Their hidden names give placeholders here, so the reflective checks take their own error paths.
@RunWith(RobolectricTestRunner.class)
public class GuardChecksTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // WorkManager with an executor that runs no job: the queued jobs stay to be read.
        ProductScreenTest.startWork(false);
    }

    // The alerts queued so far (GuardWorker jobs, by their input).
    private List<String> alerts() {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<String> ids = workManager.getWorkDatabase().workSpecDao().getAllWorkSpecIds();
        List<String> names = new ArrayList<>();
        for (WorkSpec spec : workManager.getWorkDatabase().workSpecDao().getWorkSpecs(ids)) {
            if (spec.workerClassName.equals(GuardWorker.class.getName())) {
                names.add(spec.input.getString(GuardWorker.inputKey));
            }
        }
        return names;
    }

    private static WorkerParameters params(Data input) {
        Executor direct = Runnable::run;
        return new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(),
                0, direct, new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    @Test
    public void reflectiveRootAndFlagChecksFailClosed() {
        assertTrue(GuardWorker.checkRoot(context));
        GuardWorker.checkFlags(context);
        assertTrue(alerts().containsAll(Arrays.asList("CHECK_ERROR", "NOT_CLEARED", "FLAG_CHECK_ERROR")));
    }

    @Test
    public void timerCheck() {
        // GuardWorker's clock is Robolectric's (the instrumented package's System.currentTimeMillis).
        GuardState.timerRunning = true;
        GuardState.startTime = ShadowSystem.currentTimeMillis();
        GuardWorker.checkTimer();
        assertTrue(GuardState.timerHealthy);
        assertFalse(alerts().contains("TIMER_EXPIRED"));

        GuardState.startTime = ShadowSystem.currentTimeMillis() - GuardWorker.thresholdMs;
        GuardWorker.checkTimer();
        assertTrue(alerts().contains("TIMER_EXPIRED"));

        GuardState.timerRunning = false;
        GuardWorker.checkTimer();
        assertFalse(GuardState.timerHealthy);
        assertTrue(alerts().contains("TIMER_STOPPED"));
    }

    @Test
    public void fileScanFindsNothingButCannotReadItsMapFile() {
        ListenableWorker.Result result = new FileScanWorker(context, params(Data.EMPTY)).doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        List<String> alerts = alerts();
        assertTrue(alerts.contains("READ_ERROR"));
        assertFalse(alerts.contains("SUSPECT_FILE"));
        assertFalse(alerts.contains("NATIVE_DETECTED"));
    }

    // The file scan's native answer: a hook found in memory.
    @Implements(FileScanWorker.class)
    public static class HookFound {
        @Implementation
        protected boolean T2O4Z1() {
            return true;
        }
    }

    @Test
    @Config(shadows = HookFound.class)
    public void fileScanNativeFindingIsReported() {
        assertEquals(ListenableWorker.Result.success(), new FileScanWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(alerts().contains("NATIVE_DETECTED"));
    }

    @Test
    public void signatureCheck() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), new SignatureWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(alerts().contains("SIGNATURE_MISSING"));

        java.io.File apk = java.io.File.createTempFile("app", ".apk");
        java.nio.file.Files.write(apk.toPath(), "apk".getBytes());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.publicSourceDir = apk.getPath();
        String hash = app.security.FileHasher.hashFile(apk);
        new SignatureWorker(context, params(new Data.Builder().putString(SignatureWorker.signatureKey, hash).build())).doWork();
        settle();
        assertFalse(alerts().contains("SIGNATURE_MISMATCH"));
        new SignatureWorker(context, params(new Data.Builder().putString(SignatureWorker.signatureKey, "other").build())).doWork();
        for (int i = 0; i < 20 && !alerts().contains("SIGNATURE_MISMATCH"); i++) {
            settle();
        }
        assertTrue(alerts().contains("SIGNATURE_MISMATCH"));
    }

    // The hash is taken in the background and answered on the main thread.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void attestationWithoutPlayServicesFails() {
        assertEquals(ListenableWorker.Result.failure(), new AttestationWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(alerts().contains("PLAY_UNAVAILABLE"));
    }

    @Test
    public void radioVersionCheck() {
        ShadowBuild.setRadioVersion("1.0");
        new EnvironmentChecker(context).checkRadioVersion();
        assertFalse(alerts().contains("MISSING_RADIO_VERSION"));

        ShadowBuild.setRadioVersion("");
        new EnvironmentChecker(context).checkRadioVersion();
        assertTrue(alerts().contains("MISSING_RADIO_VERSION"));
    }

    @Test
    public void stackTraceRepeatedTopFrameIsTamper() {
        StackTraceGuard.checkStackTrace(context, new Exception());
        assertFalse(alerts().contains("TAMPER"));

        Exception repeated = new Exception();
        StackTraceElement frame = new StackTraceElement("a.B", "c", "B.java", 1);
        repeated.setStackTrace(new StackTraceElement[]{frame, frame});
        StackTraceGuard.checkStackTrace(context, repeated);
        assertTrue(alerts().contains("TAMPER"));
    }

    @Test
    public void nativeCountCheck() {
        // The app's natives and the platform's native count as expected: no report, no wait.
        long start = System.currentTimeMillis();
        assertEquals(ListenableWorker.Result.success(), new NativeCheckWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(System.currentTimeMillis() - start < 7000);

        // The platform classes' native count differs from the first run's: it reports it, then waits 7 s to end the process.
        NativeCheckWorker.nativeSystemPlay = -1;
        start = System.currentTimeMillis();
        assertEquals(ListenableWorker.Result.success(), new NativeCheckWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(System.currentTimeMillis() - start >= 7000);
        NativeCheckWorker.nativeSystemPlay = 0;
    }

    // The emulator checks' native answers, given here as the app's native library (which cannot load on this host) would give them.
    @Implements(EnvironmentChecker.class)
    public static class NativeAnswers {
        public static boolean answer;

        @Implementation
        protected boolean Y1G6X4(String radioVersion) {
            return answer;
        }

        @Implementation
        protected boolean V1Q8Z5() {
            return answer;
        }

        @Implementation
        protected boolean I1A4A4(String bootloader) {
            return answer;
        }

        @Implementation
        protected boolean Q9A7Q2(String radioVersion) {
            return answer;
        }

        @Implementation
        protected boolean B1Y8N8(String property) {
            return answer;
        }
    }

    @Test
    @Config(shadows = NativeAnswers.class)
    public void emulatorChecksFollowTheNativeAnswers() {
        List<String> emulator = Arrays.asList("SUSPICIOUS_RADIO_VERSION", "NATIVE_CHECK_FAILED", "SUSPICIOUS_BOOTLOADER",
                "RADIO_VERSION_MISMATCH", "SUSPICIOUS_PROPERTY");
        ShadowBuild.setRadioVersion("1.0");
        EnvironmentChecker checker = new EnvironmentChecker(context);
        for (boolean answer : new boolean[]{false, true}) {
            NativeAnswers.answer = answer;
            checker.checkRadioVersion();
            checker.runNativeCheck();
            checker.checkBootloader();
            checker.checkRadioVersionMatch();
            checker.checkProperty("ro.kernel.qemu");
            // all five alerts, or none of them (the timer checks between them report on their own)
            assertEquals(answer, alerts().containsAll(emulator));
            assertEquals(answer, !Collections.disjoint(alerts(), emulator));
        }
    }

    @Test
    public void batteryCheckReadsTheStickyBatteryBroadcast() {
        // The device's sticky broadcast under the check's (hidden, here placeholder) action and extra.
        String action = TouchEffects.decodeString("");
        String extra = ConnectionCheckState.decodeString("");
        context.sendStickyBroadcast(new Intent(action).putExtra(extra, 500));
        new EnvironmentChecker(context).checkBatteryLevel();
        assertFalse(alerts().contains("LOW_BATTERY"));

        context.sendStickyBroadcast(new Intent(action).putExtra(extra, 100));
        new EnvironmentChecker(context).checkBatteryLevel();
        assertTrue(alerts().contains("LOW_BATTERY"));
    }

    @Test
    @GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
    public void emulatorBuildValuesCheck() {
        // A device's package manager: asking for the installer of a package that is not installed throws.
        // The phone service under the check's (hidden) service name, as the device gives it.
        deviceService(context, app.logging.ErrorLogger.decodeString(""), context.getSystemService(Context.TELEPHONY_SERVICE));
        DeviceSecurityChecker.runSecurityChecks(context);
        assertEquals(Collections.emptyList(), alerts());

        ShadowBuild.setModel(StringDecoder.formatIndex(232));
        DeviceSecurityChecker.runSecurityChecks(context);
        assertEquals(Collections.singletonList("BUILD_PROPERTY_MATCH"), alerts());
    }

    @Test
    public void gateClosesAGuardedScreenUnlessRootPassed() {
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        GuardState.rootPassed = true;
        assertFalse(AccessGuard.isBlocked(screen));
        assertFalse(screen.isFinishing());
        // The root check could not run here (its class is hidden): it has not passed, and the screen closes.
        GuardState.rootPassed = false;
        AccessGuard.prepare(screen);
        assertTrue(alerts().contains("CHECK_ERROR"));
        assertTrue(AccessGuard.isBlocked(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alertIsReported() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        try {
            Data input = new Data.Builder().putString(GuardWorker.inputKey, "ROOT_DETECTED").build();
            assertEquals(ListenableWorker.Result.success(), new GuardWorker(context, params(input)).doWork());
            for (int i = 0; i < 60 && !server.calls.contains("Alert"); i++) {
                settle();
            }
            assertTrue(server.calls.contains("Alert"));
        } finally {
            System.clearProperty("balasplayer.server");
            server.stop();
        }
    }

    @Test
    public void attestationAnswerMustCarryTheNonceAndAPassingProfile() throws Exception {
        byte[] nonce = "nonce-of-this-request-000".getBytes();
        new AttestSuccessListener(() -> { }, context, nonce).onSuccess(answer(nonce));
        assertFalse(alerts().contains("TAMPER"));
        new AttestSuccessListener(() -> { }, context, nonce).onSuccess(answer("other".getBytes()));
        assertTrue(alerts().contains("TAMPER"));
    }

    // A SafetyNet answer: a signed statement (header.payload.signature) whose payload holds the nonce and the profile match.
    private static SafetyNetApi.AttestationResponse answer(byte[] nonce) throws Exception {
        org.json.JSONObject payload = new org.json.JSONObject().put("nonce", android.util.Base64.encodeToString(nonce, android.util.Base64.NO_WRAP))
                .put("ctsProfileMatch", true);
        final String jws = "e30." + android.util.Base64.encodeToString(payload.toString().getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP) + ".sig";
        SafetyNetApi.AttestationResponse response = new SafetyNetApi.AttestationResponse();
        response.setResult(new SafetyNetApi.zza() {
            @Override
            public String getJwsResult() {
                return jws;
            }

            @Override
            public com.google.android.gms.common.api.Status getStatus() {
                return com.google.android.gms.common.api.Status.RESULT_SUCCESS;
            }
        });
        return response;
    }

    @Test
    public void locationGate() throws Exception {
        Activity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // No location service under the check's (hidden) name: the check fails and its dialog closes the app's screens.
        new LocationChecker(screen).requestLocationSettings(new LocationSettingsListener(null, 0));
        android.app.Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(app.protect.DialogType.LOCATION_CHECK_FAILED.text, ((android.widget.TextView) failed.findViewById(com.jalvelin.balasplayer.R.id.message_text)).getText().toString());
        failed.findViewById(com.jalvelin.balasplayer.R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // The device's location service under that name, its provider off: the settings check goes to Play services, which
        // cannot answer on this host, and the settings dialog opens (OK opens the settings screen).
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        deviceService(screen, app.validation.IdValidator.xorDecode(""), location);
        shadowOf(location).setProviderEnabled(app.security.DeviceSecurityChecker.decodeText(""), false);
        new LocationChecker(screen).requestLocationSettings(new LocationSettingsListener(null, 0));
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == failed; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("SETTINGS", ((android.widget.TextView) settings.findViewById(com.jalvelin.balasplayer.R.id.message_text)).getText().toString());
    }

    // A device service, registered under the name the check asks for (its hidden name: here the placeholder).
    private static void deviceService(Context context, String name, Object service) {
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(context)).setSystemService(name, service);
    }
}
