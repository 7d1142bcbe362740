package app.ui;

import android.view.ViewTreeObserver;

import com.jalvelin.balasplayer.launch.PdfActivity;
import com.radaee.util.PDFThumbView;

public final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PdfActivity owner;
    public final PDFThumbView thumbView;

    public ThumbnailLayoutListener(PdfActivity owner, PDFThumbView thumbView) {
        this.owner = owner;
        this.thumbView = thumbView;
    }

    @Override
            public void onGlobalLayout() {
                thumbView.thumbGotoPage(owner.pdfView.PDFGetCurrPage());
                thumbView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
}
