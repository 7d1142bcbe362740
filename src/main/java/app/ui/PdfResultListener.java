package app.ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvelin.balasplayer.launch.PdfActivity;

import pdf.ResultAdapter;

// Listener of the search results: a tap opens the hit's page and closes the search sheet.
public final class PdfResultListener implements ResultAdapter.ResultListener {
    public final PdfActivity activity;
    public final BottomSheetDialog source;

    public PdfResultListener(PdfActivity activity, BottomSheetDialog source) {
        this.activity = activity;
        this.source = source;
    }
}
