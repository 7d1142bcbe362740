package logging;

import android.content.Context;

// The same error log as app.logging.ErrorLogger, under the name these callers use.
public final class ErrorLogger {

    public static void log(Context context, Throwable error) {
        app.logging.ErrorLogger.log(context, error);
    }
}
