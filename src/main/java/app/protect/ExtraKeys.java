package app.protect;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ExtraKeys {
    public static String decodeKey(String value) {
        return value;
    }
}
