/*
 * Builds, at class load, a fixed list of seven decoded names from decoder indices 34 to 40 in
 * order, plus a default name from index 41.
 */
package app.protect;

import app.crypto.StringDecoder;

public final class StringTable {

    /**
     * The array is public and final, but its elements can still be reassigned by any caller.
     */
    public static final String[] names;
    static {
        StringDecoder.Companion decoder = StringDecoder.Companion;
        names = new String[]{
                decoder.decode(decoder.lookup(34)),
                decoder.decode(decoder.lookup(35)),
                decoder.decode(decoder.lookup(36)),
                decoder.decode(decoder.lookup(37)),
                decoder.decode(decoder.lookup(38)),
                decoder.decode(decoder.lookup(39)),
                decoder.decode(decoder.lookup(40))
        };
    }

    public static final String defaultName = StringDecoder.Companion.decode(StringDecoder.Companion.lookup(41));
}
