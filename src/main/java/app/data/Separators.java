package app.data;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class Separators {
    public static String decode(String value) {
        return value;
    }
}
