/*
 * Joins the prefix, the device identity string and the suffix with a decoded separator, then
 * returns the result of passing that text and the context to CipherUtil.decodeWithKey. A separate
 * helper decodes a string by XOR over its characters.
 */
package app.identity;

import android.content.Context;

import app.check.ConnectionCheckState;
import app.crypto.StringDecoder;
import database.XorDecoder;
import app.protect.CipherUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SignatureBuilder {
    @NotNull
    public static final String buildSignature(@NotNull Context context, @NotNull String prefix, @NotNull String suffix) {
        Intrinsics.checkNotNullParameter(context, XorDecoder.decode(""));
        ConnectionCheckState.decode("");
        Intrinsics.checkNotNullParameter(suffix, XorDecoder.decode(""));
        String deviceId = DeviceIdentity.getIdentityString(context);
        StringDecoder.Decryptor decryptor = StringDecoder.decryptor;
        // The same separator goes both between prefix and identity and between identity and
        // suffix.
        String separator = decryptor.decryptLocal(decryptor.formatIndex(77));
        // The identity string is produced by DeviceIdentity, so the stack check and reflection run
        // on every call.
        String encodedKey = CipherUtil.decodeWithKey(prefix + separator + deviceId + separator + suffix, context);
        Intrinsics.checkNotNullExpressionValue(encodedKey, ConnectionCheckState.decode(""));
        return encodedKey;
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x24 and 0x1f.
    public static String xorDecode(Object obj) {
        String str = (String) obj;
        int length2 = str.length();
        // Worked example: for a 3-character input, index 2 gets 0x24, index 1 gets 0x1f and index
        // 0 gets 0x24, then the method returns from inside the loop. An empty input skips the loop
        // and returns an empty string.
        char[] charArray = new char[length2];
        int index = length2 - 1;
        while (index >= 0) {
            char c1 = str.charAt(index);
            int index2 = index - 1;
            charArray[index] = (char) (36 ^ c1);
            if (index2 >= 0) {
                index = index2 - 1;
                charArray[index2] = (char) (31 ^ str.charAt(index2));
            } else {
                return new String(charArray);
            }
        }
        return new String(charArray);
    }
}
