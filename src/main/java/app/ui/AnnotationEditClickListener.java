package app.ui;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.radaee.pdf.Page;
import com.radaee.util.CommonUtil;

public final class AnnotationEditClickListener  implements View.OnClickListener {
    public final PdfPageController controller;
    public final Page.Annotation annotation;
    public final EditText input;
    public final BottomSheetDialog dialog;
    public final int pageIndex;

    public AnnotationEditClickListener(PdfPageController controller, Page.Annotation annotation, EditText input, BottomSheetDialog dialog, int pageIndex) {
        this.controller = controller;
        this.annotation = annotation;
        this.input = input;
        this.dialog = dialog;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        annotation.SetPopupText(input.getText().toString());
        annotation.SetModifyDate(CommonUtil.getCurrentDate());
        dialog.dismiss();
        controller.OnPDFPageModified(pageIndex);
        controller.activity.pdfView.PDFEndAnnot();
    }
}
