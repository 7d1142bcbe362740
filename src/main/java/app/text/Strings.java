package app.text;

import kotlin.text.StringsKt;

public final class Strings {
    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
