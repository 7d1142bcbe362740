package actions;

import app.storage.BackgroundTask;

public final class IntentActionHelper extends BackgroundTask {
    public IntentActionHelper(BackgroundTask.TaskCallback callback) {
        super(callback);
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String decode(String value) {
        return value;
    }
}
