package com.jalvelin.balasplayer.messages;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ErrorMessagesKt {
    public static String decode(String value) {
        return value;
    }

    public static String message(String value) {
        return value;
    }
}
