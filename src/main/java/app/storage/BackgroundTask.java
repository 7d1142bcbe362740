package app.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs a callback's work on a background thread, then its onComplete() on the main thread.
public class BackgroundTask {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final TaskCallback callback;

    public BackgroundTask(TaskCallback callback) {
        this.callback = callback;
    }

    public final void execute() {
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.doInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete();
                    }
                });
            }
        });
    }

    public interface TaskCallback {
        void doInBackground();

        void onComplete();
    }
}
