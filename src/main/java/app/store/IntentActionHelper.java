package app.store;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String decodeText(String value) {
        return value;
    }

    // Its callbacks name their background work runInBackground(), execute() or loadResumePosition().
    public interface TaskCallback extends BackgroundTask.TaskCallback {
        default void runInBackground() {
        }

        default void execute() {
        }

        default void loadResumePosition() {
        }

        @Override
        default void doInBackground() {
            runInBackground();
            execute();
            loadResumePosition();
        }
    }
}
