package app.text;

public final class DebugLog {
    public static String format(long millis) {
        return util.DebugLog.formatTime(millis);
    }
}
