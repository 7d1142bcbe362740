package app.protect;

import kotlin.jvm.functions.Function2;

/**
 * Collects small helpers: a coroutine starter, radix and character checks, float rounding, and a
 * two-key XOR routine.
 */
public class TextUtilsKt {

    // Starts the coroutine; if that fails, the completion is resumed with the failure and the error rethrown.
    public static void runCoroutine(Function2 block, Object receiver, kotlin.coroutines.Continuation completion) {
        try {
            // The coroutine is created without interception, wrapped by its context's dispatcher,
            // then resumed with Unit, possibly cancellably.
            kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), kotlin.Unit.INSTANCE, null);
        } catch (Throwable th) {
            Object failure = kotlin.ResultKt.createFailure(th);
            ((kotlinx.coroutines.AbstractCoroutine) completion).resumeWith(failure);
            throw th;
        }
    }

    /**
     * A shared zero-length array.
     */
    public static final int[] EMPTY_INTS = { };
    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive. For example, 36 is returned unchanged and 37 throws.
        boolean z = 2 <= radix && radix < 37;
        if (z) {
            return radix;
        }
        throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(new kotlin.ranges.IntRange(2, 36)).toString());
    }


    public static final boolean isWhitespaceOrSpace(char c) {
        // Also true for space characters that are not whitespace, such as the no-break space
        // U+00A0.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }


    public static final boolean charsEqualIgnoreCase(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        // The flag selects case-insensitive comparison. Without it, only identical characters
        // match.
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // Lowercasing both uppercase forms also matches characters whose uppercase forms differ
        // but whose lowercase forms agree.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }


    // XORs characters from the end, alternating between two keys.
    public static String unscramble(Object obj) {
        String str = (String) obj;
        char[] cArr = new char[str.length()];
        int length = cArr.length - 1;
        while (true) {
            if (length >= 0) {
                int i = length - 1;
                // Uses key 109 on the last index and 66 on the one before it, alternating
                // downward.
                cArr[length] = (char) (str.charAt(length) ^ 109);
                if (i >= 0) {
                    length = i - 1;
                    cArr[i] = (char) (str.charAt(i) ^ 66);
                } else {
                    return new String(cArr);
                }
            } else {
                return new String(cArr);
            }
        }
    }


    public static final int roundToInt(float f) {
        if (!Float.isNaN(f)) {
            // Math.round clamps infinities to Integer.MAX_VALUE or Integer.MIN_VALUE; only NaN is
            // rejected.
            return Math.round(f);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

}
