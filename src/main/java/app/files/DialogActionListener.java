/*
 * Forwards a bottom sheet button click to one of two static handlers on DownloadListAdapter. It
 * passes along the adapter, the task, the row holder, the catalogue item and the open dialog, and
 * the action code given to the constructor decides which handler runs.
 */
package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.DownloadTask;
import database.CatalogueFileEntity;

/**
 * Handles the bottom sheet's button clicks for a download item.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final DownloadListAdapter adapter;
    public final DownloadTask task;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final CatalogueFileEntity item;
    public final BottomSheetDialog dialog;

    public DialogActionListener(
            DownloadListAdapter adapter,
            DownloadTask task,
            DownloadListAdapter.DownloadViewHolder holder,
            CatalogueFileEntity item,
            BottomSheetDialog dialog,
            int action
    ) {
        this.action = action;
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Action 0 goes to confirmPause; any other value goes to confirmRemove, so every code
        // other than 0 ends in removal.
        switch (action) {
            case 0:
                DownloadListAdapter.confirmPause(adapter, task, holder, item, dialog);
                return;
            default:
                DownloadListAdapter.confirmRemove(adapter, task, holder, item, dialog);
                return;
        }
    }
}
