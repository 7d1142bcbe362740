/*
 * Closes a bottom sheet dialog when a view is clicked. The kind value only chooses which label
 * goes to the null check, and every branch, including the default for kinds other than 0 to 2,
 * dismisses the same dialog field.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import common.Labels;
import common.NullChecks;
import entity.EntityTexts;
import text.TextDecoder;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0, 1, 2 and any other value act the same for the user: a null dialog fails the
        // check, and otherwise dismiss() closes it.
        switch (kind) {
            case 0: {
                BottomSheetDialog dialog = this.dialog;
                NullChecks.checkParameter(dialog, TextDecoder.decodeLabel(""));
                dialog.dismiss();
                return;
            }
            case 1: {
                BottomSheetDialog dialog = this.dialog;
                NullChecks.checkParameter(dialog, Labels.get(""));
                dialog.dismiss();
                return;
            }
            case 2: {
                BottomSheetDialog dialog = this.dialog;
                NullChecks.checkParameter(dialog, Labels.get(""));
                dialog.dismiss();
                return;
            }
            default: {
                BottomSheetDialog dialog = this.dialog;
                NullChecks.checkParameter(dialog, EntityTexts.get(""));
                dialog.dismiss();
                return;
            }
        }
    }
}
