package app.ui;

import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.radaee.pdf.Page;
import com.radaee.reader.PDFLayoutView;

// PdfActivity's listener of its PDF view: an edited page (markup, note, popup text, removed annotation) marks the document as modified;
// a tapped annotation opens its sheet (its text to save, delete, close).
public final class PdfPageController implements PDFLayoutView.PDFLayoutListener {
    public final PdfActivity activity;

    public PdfPageController(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnPDFPageModified(int pageIndex) {
        activity.documentModified = true;
    }

    @Override
    public final void OnPDFAnnotationTapped(int pageIndex, Page.Annotation annotation) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.pdf_annot_sheet);
        EditText input = dialog.findViewById(R.id.pdf_annot_text);
        input.setText(annotation.GetPopupText());
        dialog.findViewById(R.id.pdf_annot_save).setOnClickListener(new AnnotationEditClickListener(this, annotation, input, dialog, pageIndex));
        dialog.findViewById(R.id.pdf_annot_delete).setOnClickListener(new DialogActionClickListener(this, annotation, dialog, 0));
        dialog.findViewById(R.id.pdf_sheet_close).setOnClickListener(new DialogClickListener(dialog, 0));
        dialog.show();
    }
}
