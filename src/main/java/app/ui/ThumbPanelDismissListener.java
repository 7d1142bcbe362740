package app.ui;

import android.content.DialogInterface;

import app.protect.Checks;
import app.protect.TextUtilsKt;
import com.jalvelin.balasplayer.otp.HostFragment;
import com.radaee.util.PDFThumbView;
import database.XorDecoder;
import ui.binding.PanelBinding;

public final class ThumbPanelDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public ThumbPanelDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch(this.kind) {
            case 0:
                PDFThumbView thumbView = (PDFThumbView) this.target;
                thumbView.thumbClose();
                break;

            default:
                HostFragment fragment = (HostFragment) this.target;
                Checks.checkParam(fragment, XorDecoder.decode(""));
                if (fragment.panelLayout != null) {
                    PanelBinding panelBinding = fragment.panelBinding;

                    if (panelBinding == null) {
                        Checks.fail(TextUtilsKt.unscramble(""));
                        throw null;
                    }
                    panelBinding.scanView.reset();
                }
                break;
        }
    }
}
