/*
 * Holds a non-null Android Context for the native-library hash coroutines, which read it for the
 * library directory, key material and error logging. It also supplies a two-key character XOR
 * routine that builds the parameter name given to the constructor's null check.
 */
package app.protect;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class AppContextHolder {

    @NotNull
    public final Context context;

    public AppContextHolder(@NotNull Context context) {
        // The name reported by the null check is computed on each construction, before the field
        // is assigned.
        Checks.checkParameterNotNull(context, xorDecode(""));
        this.context = context;
    }

    // XORs characters from the end, alternating between two keys.
    public static String xorDecode(Object obj) {
        // A null argument fails at length(), and a non-String argument fails at the cast; neither
        // is caught.
        String str = (String) obj;
        char[] cArr = new char[str.length()];
        int length = cArr.length - 1;
        while (true) {
            if (length >= 0) {
                int i = length - 1;
                // Walking down from the last index, keys alternate. For a three-character input,
                // indices 2 and 0 are XORed with 63 and index 1 with 27.
                cArr[length] = (char) (str.charAt(length) ^ 63);
                if (i >= 0) {
                    length = i - 1;
                    cArr[i] = (char) (str.charAt(i) ^ 27);
                } else {
                    return new String(cArr);
                }
            } else {
                return new String(cArr);
            }
        }
    }

    public static String decode(Object obj) {
        return xorDecode(obj);
    }
}
