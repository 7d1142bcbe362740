package app.debug;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class DebugLog {
    public static String d(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String f(String value) {
        return value;
    }

    public static String message(String value) {
        return value;
    }
}
