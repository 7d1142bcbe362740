package app.ui;

import android.view.View;

import app.files.FilesAdapter2;
import app.files.OptionsAdapter;
import app.protect.AppContextHolder;
import app.protect.Checks;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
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
                int statePo = PlaybackActivity.DEFAULT_FLAGS;
                dialog.dismiss();
                break;
            case 1:
                statePo = PlaybackActivity.DEFAULT_FLAGS;
                dialog.dismiss();
                break;
            case 2:
                BottomSheetDialog objectData = dialog;
                Checks.checkNotNull(objectData, AppContextHolder.decode(""));
                objectData.dismiss();
                break;
            case 3:
                objectData = dialog;
                Checks.checkNotNull(objectData, AppContextHolder.decode(""));
                objectData.dismiss();
                break;
            case 4:
                statePo = OptionsAdapter.OptionsViewHolder.viewType;
                dialog.dismiss();
                break;
            default:
                statePo = FilesAdapter2.FileViewHolder.DEFAULT_STATE;
                dialog.dismiss();
                break;
        }
    }
}
