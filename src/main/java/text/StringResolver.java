package text;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class StringResolver {
    public static String resolve(String value) {
        return value;
    }
}
