package util;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    public interface TaskCallback extends BackgroundTask.TaskCallback {
    }
}
