package strings;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class TextCodec {
    public static String decode(String value) {
        return value;
    }
}
