package app.crypto;

import app.ui3.MessageDialog;

// A MessageDialog primary button: hands the dialog to the callback's onPositive.
public final class PositiveButtonRouter implements MessageDialog.ButtonListener {
    public final DialogHelper.DialogCallback callback;
    public final int kind;

    public PositiveButtonRouter(DialogHelper.DialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(MessageDialog dialog) {
        callback.onPositive(dialog);
    }
}
