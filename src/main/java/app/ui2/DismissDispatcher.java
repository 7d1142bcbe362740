/*
 * Reacts to a dialog being dismissed by restoring the state of the screen that opened it, with the
 * integer kind choosing the host type the untyped target is cast to. Kinds 0 and 1 put the same
 * drawable back into an image view. Every other kind refreshes a scan view, and only while the
 * host still holds a dialog.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.jalvelin.balasplayer.errors.ErrorMessagesKt;
import com.jalvelin.balasplayer.launch.PlayerScreen;
import com.jalvelin.balasplayer.otp.ImageFragment;
import com.jalvelin.balasplayer.otp.ScreenFragment;

import ui.binding.PanelBinding;
import common.NullChecks;
import resources.ViewTexts;
import strings.StringPool;
import text.TextDecoder;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // No case uses the dialog passed in; only target and kind decide the action.
        switch (kind) {
            case 0: {
                ScreenFragment fragment = (ScreenFragment) target;
                NullChecks.checkParameter(fragment, ViewTexts.get(""));
                // Goes through the fragment's getImageView() accessor, while kind 1 reads the
                // imageView field directly and checks it for null.
                fragment.getImageView().setImageResource(2131231241);
                return;
            }
            case 1: {
                ImageFragment fragment = (ImageFragment) target;
                NullChecks.checkParameter(fragment, StringPool.get(""));

                ImageView imageView = fragment.imageView;
                if (imageView == null) {
                    NullChecks.throwUninitialized(TextDecoder.decodeLabel(""));
                    throw null;
                } else {
                    imageView.setImageResource(2131231241);
                    return;
                }
            }
            default: {
                PlayerScreen fragment = (PlayerScreen) target;
                NullChecks.checkParameter(fragment, StringPool.get(""));
                // A null dialog field makes the dismissal a no-op. Otherwise the panel binding
                // must exist, or the dismissal ends in an exception.
                if (fragment.dialog != null) {
                    PanelBinding panelBinding = fragment.panelBinding;
                    if (panelBinding == null) {
                        NullChecks.throwUninitialized(ErrorMessagesKt.message(""));
                        throw null;
                    }
                    panelBinding.scanView.refresh();
                    return;
                }
                return;
            }
        }
    }
}
