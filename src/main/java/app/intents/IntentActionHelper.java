package app.intents;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class IntentActionHelper {
    public static String decode(String value) {
        return value;
    }
}
