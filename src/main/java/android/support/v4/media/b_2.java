package android.support.v4.media;

/**
 * The app's shared outline that starts a StringBuilder with a text.
 */
public final class b_2 {
    public static StringBuilder i(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }
}
