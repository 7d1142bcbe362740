package data;

public final class BackgroundTask extends app.storage.BackgroundTask {
    public BackgroundTask(Callback callback) {
        super(callback);
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String label(String value) {
        return value;
    }

    public interface Callback extends app.storage.BackgroundTask.TaskCallback {
    }
}
