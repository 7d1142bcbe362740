package app.protect;

/**
 * Reverses a two-key character XOR, walking from the end with 69 on odd-from-end positions and 109
 * on the others.
 */
public final class XorDecoder {

    // XORs characters from the end, alternating between two keys.
    public static String decodeXor(Object obj) {
        // A null argument throws at length(), and a non-String argument throws at the cast.
        String str = (String) obj;
        char[] cArr = new char[str.length()];
        int length = cArr.length - 1;
        while (true) {
            if (length >= 0) {
                int i = length - 1;
                cArr[length] = (char) (str.charAt(length) ^ 69);
                if (i >= 0) {
                    length = i - 1;
                    // For a two-character input, index 1 uses 69 and index 0 uses 109.
                    cArr[i] = (char) (str.charAt(i) ^ 109);
                } else {
                    return new String(cArr);
                }
            } else {
                return new String(cArr);
            }
        }
    }

}
