package app.intent;

import android.os.Handler;
import android.os.Looper;

import app.storage.BackgroundTask;

// execute() runs the task's work on the background thread; run() does it on the calling thread.
// Either way its onComplete() follows on the main thread.
public final class IntentActionHelper extends BackgroundTask implements Runnable {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    @Override
    public final void run() {
        callback.doInBackground();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }

    // Its callbacks name their background work onReady().
    public interface TaskCallback extends BackgroundTask.TaskCallback {
        void onReady();

        @Override
        default void doInBackground() {
            onReady();
        }
    }
}
