package text;

import kotlin.text.StringsKt;

public final class StringTrimming {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
