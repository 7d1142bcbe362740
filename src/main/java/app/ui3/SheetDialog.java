/*
 * A bottom-sheet dialog whose back press dismisses it directly instead of going through the
 * default handling.
 */
package app.ui3;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.protect.Checks;
import debug.DebugLog;

import org.jetbrains.annotations.NotNull;

public final class SheetDialog extends BottomSheetDialog {
    public SheetDialog(@NotNull Context context) {
        super(context);
        Checks.checkParameter(context, DebugLog.decode(""));
    }

    @Override
    public final void onBackPressed() {
        // It dismisses even when the dialog is not cancelable, and since cancel is skipped, cancel
        // listeners do not run on back.
        this.dismiss();
    }
}
