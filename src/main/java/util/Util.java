package util;

public final class Util {
    public static boolean isValidDimensions(int width, int height) {
        return com.bumptech.glide.util.Util.isValidDimensions(width, height);
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return com.bumptech.glide.util.Util.bothNullOrEqual(a, b);
    }
}
