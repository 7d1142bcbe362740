package app.ui;

import com.jalvelin.balasplayer.launch.PdfActivity;
import com.radaee.reader.PDFLayoutView;

// PdfActivity's listener of its PDF view: an edited page (markup, note, popup text, removed annotation) marks the document as modified.
public final class PdfPageController implements PDFLayoutView.PDFLayoutListener {
    public final PdfActivity activity;

    public PdfPageController(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnPDFPageModified(int pageIndex) {
        activity.documentModified = true;
    }
}
