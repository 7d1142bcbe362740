package common;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Labels {
    public static String get(String value) {
        return value;
    }
}
