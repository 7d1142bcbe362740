package com.jalvelin.balasplayer.launch;

import app.crypto.DialogHelper;
import app.ui.ExitDialogListener;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.checks.AttestationWorker;
import com.jalvelin.balasplayer.checks.SignatureWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.check.ConnectionCheckJob;
import app.check.ConnectionCheckState;
import app.check.PackageReporter;
import app.protect.MainActivity;
import app.tasks.IntentActionHelper;
import app.ui.ApkSourceTask;
import app.ui.FileDownloadTask;
import app.ui.VerificationHost;
import app.ui.VerificationResultHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// The launcher: after the protection start-up of app.protect.MainActivity it checks the server
// (ConnectionCheckJob), then the app's own APK hash (ApkSourceTask), then goes on to the next screen.
public class ConsentActivity extends MainActivity {
    public ProgressBar progressBar;
    public TextView progressText;
    public ApkSourceTask apkTask;
    public int recordId;
    public String filePath;
    public String expectedCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        progressBar = findViewById(R.id.consent_progress);
        progressText = findViewById(R.id.consent_progress_text);
        if (GuardWorker.checkAdbEnabled(this)) {
            DialogHelper.show(this, new ExitDialogListener(this));
            return;
        }
        ConnectionCheckState state = new ConnectionCheckState(new ConsentCheckListener(this));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ConnectionCheckJob(state, null));
    }

    // The start goes on without the server: the same step as after a reachable server.
    public static void startApkCheck(ConsentActivity activity) {
        activity.progressBar.setProgress(20);
        if (activity.apkTask == null) {
            activity.apkTask = new ApkSourceTask(activity);
            new IntentActionHelper(activity.apkTask).start();
        }
    }

    // The APK hash is known (filePath, the one stored on the first run): the APK is checked against it and
    // attested in the background (SignatureWorker, AttestationWorker). The server check (PackageReporter) sends the
    // package and the hash under the app's signing identity; the server, reading them, answers the hash back
    // (VerificationResultHandler compares it with expectedCode, then opens the home screen).
    public static void proceed(ConsentActivity host) {
        WorkManager workManager = WorkManager.getInstance(host);
        Data input = new Data.Builder().putString(SignatureWorker.signatureKey, host.filePath).build();
        workManager.enqueue(new OneTimeWorkRequest.Builder(SignatureWorker.class).setInputData(input).build());
        workManager.enqueue(new OneTimeWorkRequest.Builder(AttestationWorker.class).build());
        host.expectedCode = host.filePath;
        new IntentActionHelper(new PackageReporter(new VerificationResultHandler(new VerificationHost(host)), host, host.filePath)).start();
    }

    public static void openLogin(ConsentActivity activity) {
        activity.startActivity(new Intent(activity, com.jalvelin.balasplayer.launch.MainActivity.class));
        activity.finish();
    }

    // Downloads the file at the address into the app's files, then FileDownloadTask opens it.
    public static void openWithApp(final ConsentActivity activity, final String address) {
        final File target = new File(activity.getFilesDir(), new File(address).getName());
        final FileDownloadTask task = new FileDownloadTask(activity, activity.progressText, target.getPath(), address);
        final Handler main = new Handler(Looper.getMainLooper());
        task.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    final int total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int done = 0;
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int index = done;
                            if (total > 0) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        task.onProgress(index, total);
                                    }
                                });
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            task.openFile();
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onDownloadFailed(e);
                        }
                    });
                }
            }
        }).start();
    }
}
