package com.jalvelin.balasplayer.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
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
        androidx.work.Configuration configuration = new androidx.work.Configuration.Builder().setExecutor(command -> { }).build();
        java.util.concurrent.Executor direct = Runnable::run;
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(context, configuration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(direct), true));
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
        assertTrue(alerts().containsAll(java.util.Arrays.asList("CHECK_ERROR", "NOT_CLEARED", "FLAG_CHECK_ERROR")));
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

    @Test
    public void signatureCheck() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), new SignatureWorker(context, params(Data.EMPTY)).doWork());
        assertTrue(alerts().contains("SIGNATURE_MISSING"));

        java.io.File apk = java.io.File.createTempFile("app", ".apk");
        java.nio.file.Files.write(apk.toPath(), "apk".getBytes());
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.publicSourceDir = apk.getPath();
        String hash = app.security.FileHasher.hashFile(apk);
        new SignatureWorker(context, params(new Data.Builder().putString(SignatureWorker.signatureKey, hash).build())).doWork();
        settle();
        assertFalse(alerts().contains("SIGNATURE_MISMATCH"));
        new SignatureWorker(context, params(new Data.Builder().putString(SignatureWorker.signatureKey, "other").build())).doWork();
        settle();
        assertTrue(alerts().contains("SIGNATURE_MISMATCH"));
    }

    // The hash is taken in the background and answered on the main thread.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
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
}
