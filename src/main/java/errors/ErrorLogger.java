package errors;

import android.content.Context;

// The app's error log (app.logging.ErrorLogger) under the name these callers use.
public final class ErrorLogger {
    public static void log(Context context, Throwable error) {
        app.logging.ErrorLogger.log(context, error);
    }

    public static void report(Context context, Throwable error) {
        app.logging.ErrorLogger.log(context, error);
    }
}
