package crypto;

import app.crypto.DialogHelper;

// The OTP screens' name for DialogHelper's two-button callback.
public final class ConfirmDialog {

    public interface Listener extends DialogHelper.DialogCallback {
    }
}
