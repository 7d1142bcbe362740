package values;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Messages {
    public static String get(String value) {
        return value;
    }
}
