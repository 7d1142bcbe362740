package codec;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class StringCodec {
    public static String decode(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }
}
