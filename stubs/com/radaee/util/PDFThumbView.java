// Stand-in for the Radaee PDF SDK's PDFThumbView (the SDK is not on Maven Central). Drawing the page
// thumbnails is a renderer's part: this plain view only keeps the document and the selected page.
package com.radaee.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.radaee.pdf.Document;

public class PDFThumbView extends View {
    Document doc;
    int page;

    public PDFThumbView(Context context) {
        super(context);
    }

    public PDFThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void thumbOpen(Document doc) {
        this.doc = doc;
    }

    public void thumbGotoPage(int page) {
        this.page = page;
    }

    public void thumbClose() {
        doc = null;
    }
}
