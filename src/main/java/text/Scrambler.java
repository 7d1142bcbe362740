package text;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Scrambler {
    public static String unscramble(String value) {
        return value;
    }
}
