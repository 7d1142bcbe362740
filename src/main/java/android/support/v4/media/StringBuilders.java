package android.support.v4.media;

/**
 * The app's shared outline that starts a StringBuilder with a text.
 */
public final class StringBuilders {
    public static StringBuilder startWith(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }
}
