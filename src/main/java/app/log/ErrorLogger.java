package app.log;

import android.content.Context;

// The app's error log (app.logging.ErrorLogger) under the name these callers use.
public final class ErrorLogger {
    public static void log(Context context, Throwable error) {
        app.logging.ErrorLogger.log(context, error);
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String decodeText(String value) {
        return value;
    }
}
