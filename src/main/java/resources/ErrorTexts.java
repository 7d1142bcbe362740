package resources;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ErrorTexts {
    public static String get(String value) {
        return value;
    }
}
