package storage;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String decode(String value) {
        return value;
    }

    // Its callbacks name their background work run() or execute().
    public interface TaskCallback extends BackgroundTask.TaskCallback {
        default void run() {
        }

        default void execute() {
        }

        @Override
        default void doInBackground() {
            run();
            execute();
        }
    }
}
