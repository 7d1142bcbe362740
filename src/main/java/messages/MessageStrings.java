package messages;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class MessageStrings {
    public static String decode(String value) {
        return value;
    }
}
