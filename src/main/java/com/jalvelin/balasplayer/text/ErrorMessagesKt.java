package com.jalvelin.balasplayer.text;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ErrorMessagesKt {
    public static String decode(String value) {
        return value;
    }

    public static String errorText(String value) {
        return value;
    }
}
