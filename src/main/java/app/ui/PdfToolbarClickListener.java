package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.launch.PdfActivity;
import app.logging.ErrorLogger;

public final class PdfToolbarClickListener implements View.OnClickListener {

    // Type of toolbar action (0=search, 1=outline, 2=thumbnails, other=markup)
    public final int mode;

    // Reference to the PDF activity
    public final PdfActivity activity;

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                PdfActivity.toggleSearch(activity);
                break;
            case 1:
                PdfActivity.toggleOutline(activity);
                break;
            case 2:
                PdfActivity.toggleThumbnails(activity);
                break;
            default:
                PdfActivity pdfActivity = this.activity;
                int markupType;

                int markupMode = pdfActivity.markupMode;
                if (markupMode != 1) {
                    if (markupMode == 3) {
                        markupType = 1;
                    } else if (markupMode == 4) {
                        markupType = 2;
                    } else if (markupMode == 5) {
                        markupType = 4;
                    } else {
                        if (markupMode == 6) {
                            pdfActivity.pdfView.PDFSetNote(1);
                        }
                        markupType = 3;
                    }
                } else {
                    markupType = 3;
                }

                try {
                    pdfActivity.pdfView.PDFSetSelMarkup(markupType);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(PlayerApplication.instance, e);
                }

                if (pdfActivity.markupMode != 6) {
                    pdfActivity.pdfView.PDFSetSelect();
                }

                pdfActivity.markupPanel.setVisibility(View.GONE);
                pdfActivity.markupMode = 0;

        }
    }

    public PdfToolbarClickListener(PdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
