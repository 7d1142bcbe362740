package app.logging;

import android.content.Context;
import android.util.Log;

// Writes a caught error to the log under the app's package name.
public final class ErrorLogger {

    public static void log(Context context, Throwable error) {
        String tag = context != null ? context.getPackageName() : ErrorLogger.class.getSimpleName();
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    // Hidden-string decoders: they give back their argument.
    public static String decodeString(String value) {
        return value;
    }

    public static String pattern(String value) {
        return value;
    }
}
