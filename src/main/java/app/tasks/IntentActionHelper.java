package app.tasks;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    public final void start() {
        execute();
    }

    // Its callbacks name their background work prepare().
    public interface TaskCallback extends BackgroundTask.TaskCallback {
        void prepare();

        @Override
        default void doInBackground() {
            prepare();
        }
    }
}
