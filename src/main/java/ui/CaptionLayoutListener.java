package ui;

import android.view.View;
import android.widget.EditText;

// Gives the clip caption the focus once the clip sheet is laid out.
public final class CaptionLayoutListener implements View.OnLayoutChangeListener {
    public final EditText input;

    public CaptionLayoutListener(EditText input) {
        this.input = input;
    }

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        this.input.requestFocus();
    }
}
