package app.data;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class AutoSizeTextHelper {
    public static String decodeString(String value) {
        return value;
    }
}
