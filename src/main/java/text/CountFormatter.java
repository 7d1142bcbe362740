package text;

public final class CountFormatter {
    // The characters left, as the counter shows them.
    public static String format(int count) {
        return String.valueOf(count);
    }
}
