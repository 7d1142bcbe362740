/*
 * Attaches one of three touch listeners to a view and passes itself along with the view and
 * context; it also carries a static character XOR routine reachable under two names. The attach
 * methods differ only in the listener they install, which decides how a release is handled.
 * ViewTouchListener and CardTouchListener perform the click and consume the release, while
 * ConsumingTouchListener leaves it to the view.
 */
package app.ui3;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.NotNull;

import app.identity.SignatureBuilder;
import app.protect.Checks;
import pdf.TOCExtractor;

public final class TouchEffects {
    // Walks the string from the end, XOR-ing characters alternately with 0x10 and 0x0f.
    public static String decode(Object encoded) {
        // A non-String argument throws ClassCastException, and null throws NullPointerException at
        // length().
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Each pass handles indexes i and i-1, then steps back by two. The last index always uses
        // 0x10, and index 0 uses 0x10 for odd lengths and 0x0f for even. Trace for length 3: index
        // 2 takes 0x10, index 1 takes 0x0f, index 0 takes 0x10, then next is -1 and the loop
        // breaks.
        while (i >= 0) {
            char current = text.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x10);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0xf);
        }
        // The result has the same length as the input; every character is transformed and none is
        // dropped.
        return new String(chars);
    }

    public final void attachConsumingTouchEffect(@NotNull Context context, @NotNull View view) {
        Checks.checkParameter(context, SignatureBuilder.xorDecode(""));
        Checks.checkParameter(view, TOCExtractor.decodeString(""));
        // Replaces any touch listener already on the view, because a View keeps only one.
        view.setOnTouchListener(new ConsumingTouchListener(view, context, this));
    }

    public final void attachCardTouchEffect(@NotNull Context context, @NotNull CardView card) {
        Checks.checkParameter(context, SignatureBuilder.xorDecode(""));
        Checks.checkParameter(card, TOCExtractor.decodeString(""));
        card.setOnTouchListener(new CardTouchListener(card, context, this));
    }

    public final void attachTouchEffect(@NotNull Context context, @NotNull View view) {
        Checks.checkParameter(context, SignatureBuilder.xorDecode(""));
        Checks.checkParameter(view, TOCExtractor.decodeString(""));
        view.setOnTouchListener(new ViewTouchListener(view, context, this));
    }

    public static String decodeString(Object encoded) {
        // Alias of decode with identical results.
        return decode(encoded);
    }
}
