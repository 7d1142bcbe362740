package text;

public final class StringHelper {
    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }
}
