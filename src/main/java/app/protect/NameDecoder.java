package app.protect;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class NameDecoder {
    public static String decode(String value) {
        return value;
    }
}
