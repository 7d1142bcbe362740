package app.text;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class TextDecoder {
    public static String decode(String value) {
        return value;
    }
}
