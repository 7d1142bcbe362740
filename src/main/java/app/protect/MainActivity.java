/*
 * Startup activity that loads a native library and then starts background checks. It clears all
 * queued WorkManager jobs, enqueues a fresh file-scan job under its tag, schedules the native
 * check, and runs the launcher's root and flag checks plus a root-check thread. The constants hold
 * decoded strings that other code reads. Any exception during startup is logged and shown as a
 * short toast rather than crashing the activity.
 */
package app.protect;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.checks.NativeCheckWorker;
import com.jalvelin.balasplayer.checks.FileScanWorker;

import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.security.DeviceSecurityChecker;
import logging.ErrorLogger;
import text.Scrambler;

public class MainActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance exists. A load failure here is not
        // covered by onCreate's catch.
        System.loadLibrary(DeviceSecurityChecker.hexDecodeString(Scrambler.unscramble("")));
    }

    /**
     * Each constant is decoded during class initialisation, right after the library load.
     */
    public static final String workTag = StringDecoder.Companion.decode(StringDecoder.Companion.lookup(78));
    public static final String messagePrefix = StringDecoder.Companion.decode(StringDecoder.Companion.lookup(81));
    public static final String configKey = StringDecoder.Companion.decode(StringDecoder.Companion.lookup(82));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Cancelling every job first means work left from an earlier launch cannot run
            // alongside the jobs queued below. This runs before super.onCreate.
            WorkManager.getInstance(this).cancelAllWork();
            super.onCreate(savedInstanceState);
            // On API level 26 the orientation request is skipped and the activity keeps its
            // default orientation.
            if (Build.VERSION.SDK_INT != 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            String tag = FileScanWorker.suspectName;
            // Cancelling by tag first leaves at most one scan job with this tag queued by this
            // method.
            WorkManager.getInstance(this).cancelAllWorkByTag(tag);

            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FileScanWorker.class);
            OneTimeWorkRequest fileScanWorker = builder.addTag(tag).build();
            WorkManager.getInstance(this).enqueue(fileScanWorker);

            NativeCheckWorker.scheduleCheck(this);

            // These run after the WorkManager jobs are queued. An exception in either one skips
            // the root-check thread that follows.
            GuardWorker.checkRoot(this);
            GuardWorker.checkFlags(this);
            new Thread(new androidx.appcompat.widget.RootCheckRunnable(this, 3)).start();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(this, e);
            // The toast text is the platform path prefix followed by the startup-error message.
            Toast.makeText(this, new StringBuilder(String.valueOf(PlatformStrings.getPlatformPathPrefix())).append(DialogType.STARTUP_ERROR.message).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
