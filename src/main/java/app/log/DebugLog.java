package app.log;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class DebugLog {
    public static String decodeLog(String value) {
        return value;
    }

    public static String tag(String value) {
        return value;
    }
}
