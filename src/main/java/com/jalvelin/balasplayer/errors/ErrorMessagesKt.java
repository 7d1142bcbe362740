package com.jalvelin.balasplayer.errors;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ErrorMessagesKt {
    public static String message(String value) {
        return value;
    }
}
