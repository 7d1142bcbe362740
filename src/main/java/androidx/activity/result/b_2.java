package androidx.activity.result;

import pdf.TOCExtractor;

// The app's merged lambda (R8) holding one captured object: for PdfActivity, the listener of the contents extraction.
public final class b_2 implements TOCExtractor.OutlineListener {
    public final Object a_5;

    public b_2(Object a_5) {
        this.a_5 = a_5;
    }
}
