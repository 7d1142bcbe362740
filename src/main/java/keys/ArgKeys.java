package keys;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ArgKeys {
    public static String get(String value) {
        return value;
    }
}
