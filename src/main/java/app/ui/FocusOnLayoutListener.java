package app.ui;

import android.view.View;
import android.widget.EditText;

public final class FocusOnLayoutListener implements View.OnLayoutChangeListener {
    public final EditText target;
    public final int mode;

    public FocusOnLayoutListener(EditText target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onLayoutChange(
            View view,
            int l, int t, int r, int b,
            int ol, int ot, int or, int ob) {

        switch (mode) {
            case 0: {
                target.requestFocus();
                return;
            }
            case 1: {
                target.requestFocus();
                return;
            }
            default: {
                target.requestFocus();
                return;
            }
        }
    }
}
