package com.jalvelin.balasplayer.util;

// Hidden-string decoder: decodes nothing, gives back its argument.
public final class StringCodecKt {
    public static String decodeString(String value) {
        return value;
    }
}
