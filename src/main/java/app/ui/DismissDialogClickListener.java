package app.ui;

import android.view.View;

import app.protect.AppContextHolder;
import app.protect.Checks;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int action;

    public DismissDialogClickListener(BottomSheetDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                Checks.checkNotNull(dialog, AppContextHolder.decode(""));
                dialog.dismiss();
                break;
            case 3:
                Checks.checkNotNull(dialog, AppContextHolder.decode(""));
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
