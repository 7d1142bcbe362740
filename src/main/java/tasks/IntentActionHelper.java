package tasks;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    // The player's app.intent callbacks name their background work onReady().
    public IntentActionHelper(final app.intent.IntentActionHelper.TaskCallback callback) {
        super(new BackgroundTask.TaskCallback() {
            @Override
            public void doInBackground() {
                callback.onReady();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }
}
