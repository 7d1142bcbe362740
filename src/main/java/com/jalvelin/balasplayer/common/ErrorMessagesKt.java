package com.jalvelin.balasplayer.common;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class ErrorMessagesKt {
    public static String decode(String value) {
        return value;
    }
}
