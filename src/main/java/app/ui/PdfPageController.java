package app.ui;

import com.jalvelin.balasplayer.launch.PdfActivity;

// PdfActivity's listener of its PDF view: an edited page (popup text, removed annotation) marks the document as modified.
public final class PdfPageController {
    public final PdfActivity activity;

    public PdfPageController(PdfActivity activity) {
        this.activity = activity;
    }

    public final void OnPDFPageModified(int pageIndex) {
        activity.documentModified = true;
    }
}
