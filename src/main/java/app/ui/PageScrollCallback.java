package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.PdfActivity;

/**
 * Scrolls the PDF view to the target page after confirming.
 */
public final class PageScrollCallback implements DialogHelper.DialogCallback {

    public final PdfActivity viewer;

    public PageScrollCallback(PdfActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onPositive(DialogInterface dialog) {
        viewer.pdfView.PDFScrolltoPage((int) viewer.targetPage);
    }

    @Override
    public final void onNegative(DialogInterface dialog) {
        // No action on cancel
    }
}
