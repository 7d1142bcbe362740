package values;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Names {
    public static String get(String value) {
        return value;
    }
}
