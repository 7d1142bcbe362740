/*
 * Undoes an alternating XOR on a string: from the last character backward, characters are XORed
 * with 'S' and 'H' in turn.
 */
package database;

public final class XorDecoder {

    public static String decode(Object obj) {
        String s = (String) obj;
        int i = s.length();
        char[] cr = new char[i];
        i--;

        while (i >= 0) {
            cr[i] = (char) (s.charAt(i) ^ 'S');

            if (--i < 0) break;

            cr[i] = (char) (s.charAt(i) ^ 'H');
            i--;
        }

        return new String(cr);
    }
}
