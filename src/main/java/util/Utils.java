package util;

public final class Utils {
    // Room for the hex of a SHA-256 digest
    public static final char[] HEX_BUFFER = new char[64];
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
