package util;

import kotlin.text.StringsKt;

public final class StringUtil {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
