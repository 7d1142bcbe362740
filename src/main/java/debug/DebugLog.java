package debug;

// Hidden-string decoder (decodes nothing, gives back its argument) and the time label of a record.
public final class DebugLog {
    public static String decode(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String fail(String value) {
        return value;
    }

    public static String log(String value) {
        return value;
    }

    public static String tag(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static String formatTime(long millis) {
        return util.DebugLog.formatTime(millis);
    }
}
