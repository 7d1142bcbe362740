/*
 * Holds a set of message strings resolved once, in the static initialiser, when the class is first
 * used. Two come straight from StringDecoder by index. Three are picked by the ordinal of
 * PlatformStrings.platform, and three more are taken from PlatformStrings getters. Every value
 * reflects the platform as it stood when the class was loaded.
 */
package app.files;

import org.jetbrains.annotations.NotNull;

import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;

public final class StorageMessages {
    @NotNull
    public static final String primaryLabel;
    @NotNull
    public static final String secondaryLabel;
    public static final String stateMessageA;
    public static final String stateMessageB;
    public static final String statusLabel;
    public static final String emptyLabel;
    public static final String hintLabel;
    public static final String errorMessage;

    static {
        StringDecoder.Companion companion = StringDecoder.Companion;
        primaryLabel = companion.decryptKeyed(companion.formatIndex(159));
        secondaryLabel = companion.decryptKeyed(companion.formatIndex(160));

        int ordinal = PlatformStrings.platform.ordinal();
        // Ordinals 0, 1 and 3 each get their own index, and any other ordinal, including 2, gets
        // the last one. For this field, ordinal 0 gives 286, 1 gives 287, 3 gives 288 and any
        // other gives 289.
        stateMessageA = ordinal != 0
                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(289)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(288))
                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(287)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(286));

        int ordinal1 = PlatformStrings.platform.ordinal();
        stateMessageB = ordinal1 != 0
                ? ordinal1 != 1 ? ordinal1 != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(285)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(284))
                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(283)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(282));

        // These three labels come from PlatformStrings directly rather than from an ordinal
        // switch.
        statusLabel = PlatformStrings.getPlatformSubtitle();
        emptyLabel = PlatformStrings.getPlatformTitle();
        hintLabel = PlatformStrings.getPlatformTheme();

        int ordinal2 = PlatformStrings.platform.ordinal();
        // Same selection pattern, with indices 301 to 304.
        errorMessage = ordinal2 != 0
                ? ordinal2 != 1 ? ordinal2 != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(304)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(303))
                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(302)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(301));
    }
}
