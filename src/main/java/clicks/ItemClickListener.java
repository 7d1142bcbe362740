package clicks;

import android.view.View;

import app.data.TocEntry;
import app.ui.PdfPageSelectHandler;
import pdf.TocAdapter;

// Click on a nested contents entry (mode 6): the reader goes to its page.
public final class ItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public ItemClickListener(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TocAdapter.TocListener listener = (TocAdapter.TocListener) first;
        if (listener != null) {
            ((PdfPageSelectHandler) listener).gotoSelectedPage((TocEntry) second);
        }
    }
}
