/*
 * Applies a precomputed width to a dialog window once, after its first global layout, and keeps
 * the height the decor view measured.
 */
package app.ui3;

import android.view.ViewTreeObserver;
import android.view.Window;

import app.identity.SignatureBuilder;
import app.protect.Checks;
import pdf.TOCExtractor;
import kotlin.jvm.internal.Ref;

public final class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    public final Ref.IntRef size;

    @Override
    public final void onGlobalLayout() {
        Window window = this.window;
        Ref.IntRef size = this.size;
        Checks.checkParameter(window, TOCExtractor.decodeString(""));
        Checks.checkParameter(size, SignatureBuilder.xorDecode(""));
        // Removing itself first makes this run only once; setLayout causes another layout pass,
        // which would otherwise call back here again.
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // size.element is read at this moment, so whatever value the holder has by the first
        // layout is the width applied.
        window.setLayout(size.element, window.getDecorView().getHeight());
    }

    public WindowLayoutListener(Window window, Ref.IntRef size) {
        this.window = window;
        this.size = size;
    }
}
