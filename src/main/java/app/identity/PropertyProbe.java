/*
 * Reads one system property, named by a decoded string, when the class loads, and discards the
 * value.
 */
package app.identity;

import app.crypto.StringDecoder;

public final class PropertyProbe {
    static {
        System.getProperty(StringDecoder.decryptLocal(StringDecoder.formatIndex(164)));
    }
}
