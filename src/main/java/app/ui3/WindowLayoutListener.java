package app.ui3;

import android.view.ViewTreeObserver;
import android.view.Window;

import app.identity.SignatureBuilder;
import app.protect.Checks;
import pdf.TOCExtractor;
import refs.DialogSize;

public final class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    public final DialogSize size;

    @Override
    public final void onGlobalLayout() {
        Window window = this.window;
        DialogSize size = this.size;
        Checks.checkParameter(window, TOCExtractor.decodeString(""));
        Checks.checkParameter(size, SignatureBuilder.xorDecode(""));
        window.setLayout(size.value, window.getDecorView().getHeight());
    }

    public WindowLayoutListener(Window window, DialogSize size) {
        this.window = window;
        this.size = size;
    }
}
