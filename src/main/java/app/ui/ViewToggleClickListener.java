package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.radaee.pdf.Global;

// Toggles view mode or background color on an icon when clicked in PdfActivity
public final class ViewToggleClickListener implements View.OnClickListener {
    public final PdfActivity activity; // Reference to the PDF viewer activity
    public final ImageView toggleIcon; // Icon that changes color or mode
    public final int mode;

    public ViewToggleClickListener(PdfActivity activity, ImageView toggleIcon, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PdfActivity pdfActivity = this.activity;
                ImageView icon = this.toggleIcon;
                if (Global.dark_mode) { // If background is dark
                    // Set to light mode
                    pdfActivity.pdfView.PDFSetBGColor(ContextCompat.getColor(pdfActivity, R.color.pdf_bg_light));
                    icon.setImageDrawable(ContextCompat.getDrawable(pdfActivity, R.drawable.pdfviewer_night));
                    Global.dark_mode = false;
                } else { // If background is light
                    // Set to dark mode
                    pdfActivity.pdfView.PDFSetBGColor(ContextCompat.getColor(pdfActivity, R.color.pdf_bg_dark));
                    icon.setImageDrawable(ContextCompat.getDrawable(pdfActivity, R.drawable.pdfviewer_day));
                    Global.dark_mode = true;
                }
                break;
            }
            default: {
                PdfActivity pdfActivity = this.activity;
                ImageView icon = this.toggleIcon;
                if (pdfActivity.viewMode == 3) { // If in view mode 3
                    pdfActivity.viewMode = 6; // Change to view mode 6
                    pdfActivity.pdfView.PDFSetView(6);
                    icon.setImageDrawable(ContextCompat.getDrawable(pdfActivity, R.drawable.pdfviewer_perpage2));
                } else {
                    pdfActivity.viewMode = 3; // Switch back to view mode 3
                    icon.setImageDrawable(ContextCompat.getDrawable(pdfActivity, R.drawable.pdfviewer_perpage));
                    pdfActivity.pdfView.PDFSetView(3);
                }
            }
        }
    }
}
