package format;

import java.util.Locale;

// Writes a number in the digits of the current locale.
public final class NumberFormatter {
    public static CharSequence format(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    // A number held as text, in the digits of the current locale.
    public static CharSequence formatDigits(String value) {
        return format(Integer.parseInt(value));
    }
}
