// Stand-in for the Radaee PDF SDK's reader view (the SDK is not on Maven Central). Drawing pages, selection
// and markup are a renderer's part: this plain view only keeps the document, the current page and the modes, and takes
// the current page as drawn across its width from its top to find the annotation under a tap.
package com.radaee.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

public class PDFLayoutView extends View {
    Document doc;
    int currPage;
    int viewMode;
    int noteMode;
    int markupMode;
    PDFLayoutListener listener;

    // what the view tells its owner: a page that a markup or a note changed, an annotation that was tapped
    public interface PDFLayoutListener {
        void OnPDFPageModified(int pageno);

        void OnPDFAnnotationTapped(int pageno, Page.Annotation annot);
    }

    public PDFLayoutView(Context context) {
        super(context);
    }

    public PDFLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && doc != null && listener != null && getWidth() > 0) {
            Page page = doc.GetPage(currPage);
            float scale = getWidth() / page.GetWidth();
            Page.Annotation annot = page.GetAnnotAt(event.getX() / scale, page.GetHeight() - event.getY() / scale);
            if (annot != null) {
                listener.OnPDFAnnotationTapped(currPage, annot);
            }
        }
        return true;
    }

    public void PDFOpen(Document doc, PDFLayoutListener listener) {
        this.doc = doc;
        this.listener = listener;
        currPage = 0;
    }

    public void PDFClose() {
        doc = null;
    }

    public void PDFGotoPage(int page) {
        if (doc != null && page >= 0 && page < doc.GetPageCount()) {
            currPage = page;
            invalidate();
        }
    }

    public void PDFScrolltoPage(int page) {
        PDFGotoPage(page);
    }

    public int PDFGetCurrPage() {
        return currPage;
    }

    public void PDFUpdateCurrPage() {
        invalidate();
    }

    public void PDFSetView(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void PDFSetBGColor(int color) {
        setBackgroundColor(color);
    }

    public void PDFSetSelect() {
        markupMode = 0;
    }

    // 0 starts the note mode, 1 ends it with the note added to the page, 2 cancels it
    public void PDFSetNote(int mode) {
        noteMode = mode;
        if (mode == 1 && listener != null) {
            listener.OnPDFPageModified(currPage);
        }
    }

    // marks the selected text of the current page (the renderer's selection) with the markup of this type
    public boolean PDFSetSelMarkup(int type) {
        markupMode = type;
        if (listener != null) {
            listener.OnPDFPageModified(currPage);
        }
        return true;
    }

    public void PDFEndAnnot() {
        noteMode = 0;
        markupMode = 0;
    }
}
