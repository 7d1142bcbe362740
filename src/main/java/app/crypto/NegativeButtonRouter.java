package app.crypto;

import app.ui3.MessageDialog;

// A MessageDialog secondary button: hands the dialog to the callback's onNegative.
public final class NegativeButtonRouter implements MessageDialog.ButtonListener {
    public final DialogHelper.DialogCallback callback;
    public final int kind;

    public NegativeButtonRouter(DialogHelper.DialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(MessageDialog dialog) {
        callback.onNegative(dialog);
    }
}
