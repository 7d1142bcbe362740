package entity;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class EntityTexts {
    public static String get(String value) {
        return value;
    }
}
