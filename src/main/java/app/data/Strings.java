package app.data;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Strings {
    public static String decodeText(String value) {
        return value;
    }
}
