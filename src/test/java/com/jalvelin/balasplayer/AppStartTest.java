package com.jalvelin.balasplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvelin.balasplayer.launch.ConsentActivity;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.otp.ProductScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Starts the app's launcher as the app does and prints what each screen (and dialog) shows.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Set<Object> printed = new HashSet<>();

    private AppServer server;
    private java.io.File apk;

    // The app's server: the stand-in under stubs/, on this machine; the app reaches it through its setting.
    // The device's side: the installed APK file whose hash the start takes (Robolectric gives a folder there).
    @Before
    public void startServer() throws Exception {
        // WorkManager's start-up as the manifest's InitializationProvider does it on a device (Robolectric installs no providers).
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The app's process name, as a device gives it (Robolectric leaves it null): WorkManager runs queued work only in the app's own process.
        app.getApplicationInfo().processName = app.getPackageName();
        ProductScreenTest.startWork();
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        apk = java.io.File.createTempFile("app", ".apk");
        java.nio.file.Files.write(apk.toPath(), "apk".getBytes());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.publicSourceDir = apk.getPath();
    }

    @After
    public void stopServer() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    @Test
    public void startRunsItsChecksUpToTheServerCheck() throws Exception {
        ActivityController<ConsentActivity> controller = Robolectric.buildActivity(ConsentActivity.class).setup();
        Activity screen = controller.get();
        print(screen);
        assertEquals(View.VISIBLE, ((ProgressBar) screen.findViewById(R.id.consent_progress)).getVisibility());

        // Runs the main looper while the background work (server check, APK hash) goes on; follows started screens.
        for (int step = 0; step < 100; step++) {
            Thread.sleep(100);
            // A bounded run of the main looper's due tasks (a view that relayouts itself for ever must not stop the run).
            org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
            for (int task = 0; task < 500 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                try {
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    print(screen);
                } catch (RuntimeException e) {
                    System.out.println("[screen " + type.getSimpleName() + " failed] " + e);
                    break;
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && printed.add(dialog)) {
                System.out.println("[dialog]");
                printViews(dialog.getWindow().getDecorView());
                // Goes on as a user would: the dialog's first button.
                android.widget.Button first = firstButton(dialog.getWindow().getDecorView());
                if (first != null) {
                    System.out.println("  (presses " + first.getText() + ")");
                    first.performClick();
                }
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && printed.add(toast.toString())) {
                System.out.println("[toast] " + toast);
            }
        }
        // What each worker returned (GuardWorker: with the alert it reported), once the queued work has run.
        List<String> results = finishedWork(screen);
        System.out.println("[workers] " + results);

        // The steps of the start: the server was reached (20), the APK's hash taken and kept: the background checks of the
        // APK got it, and the server check (PackageReporter, answered to VerificationResultHandler) was sent with it.
        ConsentActivity start = (ConsentActivity) screen;
        assertEquals(20, start.progressBar.getProgress());
        assertEquals(app.security.FileHasher.hashFile(apk), start.expectedCode);
        assertTrue(results.toString(), results.containsAll(List.of("SignatureWorker SUCCEEDED", "FileScanWorker SUCCEEDED",
                "NativeCheckWorker SUCCEEDED", "AttestationWorker FAILED")));
        // The check encrypts under the app's signing identity, which the app reads through hidden names: the read fails,
        // its alert reaches the server, and the check itself is not sent; the start waits on it.
        assertTrue(results.toString(), results.contains("GuardWorker REFLECTION_ERROR SUCCEEDED"));
        assertTrue(server.calls.contains("Alert"));
        assertFalse(server.calls.contains("Package"));
        assertFalse(start.isFinishing());
    }

    private static List<String> finishedWork(Activity screen) throws Exception {
        androidx.work.impl.model.WorkSpecDao specs = androidx.work.impl.WorkManagerImpl.getInstance(screen).getWorkDatabase().workSpecDao();
        List<String> results = new ArrayList<>();
        for (int wait = 0; wait < 600; wait++) {
            // the work database is read off the main thread, as WorkManager requires
            androidx.work.impl.model.WorkSpec[] work = java.util.concurrent.CompletableFuture.supplyAsync(
                    () -> specs.getWorkSpecs(specs.getAllWorkSpecIds())).get();
            results.clear();
            boolean done = true;
            for (androidx.work.impl.model.WorkSpec spec : work) {
                String alert = spec.input.getString(GuardWorker.inputKey);
                results.add(spec.workerClassName.substring(spec.workerClassName.lastIndexOf('.') + 1) + (alert != null ? " " + alert : "") + " " + spec.state);
                done &= spec.state.isFinished();
            }
            if (done) {
                break;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    private static android.widget.Button firstButton(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.Button) {
            return (android.widget.Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName());
        printed.add(screen);
        printViews(screen.getWindow().getDecorView());
    }

    private static void printViews(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  field: " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof android.widget.Button) {
            System.out.println("  button: " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ProgressBar) {
            System.out.println("  progress: " + ((ProgressBar) view).getProgress());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i));
            }
        }
    }
}
