package app.ui3;

import guard.AlertType;

// Hidden-string decoder (decodes nothing, gives back its argument) and the alert key of the input checks.
public final class MessageKeys {
    public static final AlertType INVALID_INPUT = AlertType.INVALID_INPUT;

    public static String decode(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }
}
