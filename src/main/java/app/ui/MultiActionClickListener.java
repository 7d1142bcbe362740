package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.data.DownloadTask;
import app.data.TimedRecord;
import database.CatalogueFileEntity;
import app.files.DownloadListAdapter;
import app.files.DownloadListAdapter.DownloadViewHolder;
import app.files.FileDeleteConfirmClickListener;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.RangeSlider;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int kind;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PlaybackActivity.saveClip((PlaybackActivity) owner, (EditText) arg1, (RangeSlider) arg2,
                        (TimedRecord) arg3, (BottomSheetDialog) arg4);
                break;

            case 1:
                DownloadListAdapter adapter = (DownloadListAdapter) owner;
                DownloadTask download = (DownloadTask) arg1;
                DownloadViewHolder holder = (DownloadViewHolder) arg2;
                CatalogueFileEntity file = (CatalogueFileEntity) arg3;
                BottomSheetDialog confirmDialog = (BottomSheetDialog) arg4;

                DownloadListAdapter.confirmCancel(adapter, download, holder, file, confirmDialog);
                break;

            default:
                adapter = (DownloadListAdapter) owner;
                holder = (DownloadViewHolder) arg1;
                download = (DownloadTask) arg2;
                file = (CatalogueFileEntity) arg3;
                String path = (String) arg4;

                if (adapter.settings.quickActions) {
                    DownloadListAdapter.showActionDialog(adapter, holder, download, file, path);
                } else {
                    BottomSheetDialog actionDialog = new BottomSheetDialog(adapter.activity);
                    View layout = LayoutInflater.from(adapter.activity).inflate(R.layout.layout_download_action_dialog, null);
                    Button cancelButton = (Button) layout.findViewById(R.id.action_cancel_btn);
                    Button shareButton = (Button) layout.findViewById(R.id.action_confirm_btn);

                    if (cancelButton != null) {
                        cancelButton.setOnClickListener(new DismissDialogClickListener(actionDialog, 2));
                    }

                    shareButton.setOnClickListener(new FileDeleteConfirmClickListener(adapter, path, holder, file, download, actionDialog));
                    actionDialog.setContentView(layout);
                    actionDialog.show();
                    actionDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
        }
    }

    public MultiActionClickListener(Object owner, Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
}
