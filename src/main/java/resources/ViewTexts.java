package resources;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ViewTexts {
    public static String get(String value) {
        return value;
    }
}
