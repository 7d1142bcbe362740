package logging;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class DebugLog {
    public static String log(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String message(String value) {
        return value;
    }
}
