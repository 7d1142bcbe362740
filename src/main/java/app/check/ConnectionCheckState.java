/*
 * Holds the shared data for the server check. It carries two reachable flags written by
 * ConnectionCheckJob and read by ConnectionCheckResultJob. It also holds the listener to report to
 * and two header name/value pairs, decoded once in the constructor and sent with each probe. A
 * character-level XOR decoder sits alongside.
 */
package app.check;

import app.crypto.StringDecoder;
import org.jetbrains.annotations.NotNull;
import pdf.TOCExtractor;

public final class ConnectionCheckState {
    /**
     * Set by the probe of the second address; false until the check runs.
     */
    public boolean primaryReachable;
    /**
     * Set by the probe of the first address; false until the check runs.
     */
    public boolean secondaryReachable;

    @NotNull
    public final CheckListener listener;
    @NotNull
    public final String authHeaderName;
    @NotNull
    public final String clientHeaderName;
    @NotNull
    public final String authHeaderValue;
    @NotNull
    public final String clientHeaderValue;

    public ConnectionCheckState(@NotNull CheckListener checkListener) {
        TOCExtractor.decodeString("");
        listener = checkListener;
        StringDecoder.Decryptor formatter = StringDecoder.decryptor;
        authHeaderName = formatter.decryptLocal(formatter.formatIndex(2));
        clientHeaderName = formatter.decryptLocal(formatter.formatIndex(3));
        authHeaderValue = formatter.decryptLocal(formatter.formatIndex(4));
        clientHeaderValue = formatter.decryptLocal(formatter.formatIndex(5));
    }

    // Working from the end, characters alternate between XOR keys 0x48 and 2.
    public static String decodeString(Object obj) {
        String string = (String) obj;
        // The index runs from the last character down. For a three-character input, index 2 uses
        // 0x48, index 1 uses 2 and index 0 uses 0x48.
        int xorString = string.length();
        char[] chars = new char[xorString];
        --xorString;
        while (xorString >= 0) {
            char encChar = string.charAt(xorString);
            int decodeChar = encChar ^ 0x48;
            chars[xorString] = (char) decodeChar;
            // Breaks when the 0x48 step has just written index 0, which happens for odd lengths;
            // even lengths leave at the loop test.
            if (--xorString < 0) break;
            encChar = string.charAt(xorString);
            decodeChar = encChar ^ 2;
            chars[xorString] = (char) decodeChar;
            --xorString;
        }

        return new String(chars);
    }

    public interface CheckListener {
    }

    /**
     * Same result as decodeString.
     */
    public static String decode(Object obj) {
        return decodeString(obj);
    }
}
