package app.check;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class CheckStrings {
    public static String decode(String value) {
        return value;
    }
}
