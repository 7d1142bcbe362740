package strings;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class StringPool {
    public static String get(String value) {
        return value;
    }
}
