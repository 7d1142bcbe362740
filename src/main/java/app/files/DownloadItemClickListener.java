/*
 * Routes a click on a download row to start, open or cancel handling, chosen by an action code
 * held with the task, catalogue item, adapter and row holder. Codes 0 and 1 hand off to static
 * handlers on DownloadListAdapter; any other code cancels here and rebinds the row.
 */
package app.files;

import android.view.View;

import app.data.DownloadTask;
import database.CatalogueFileEntity;

/**
 * Handles click events
 */
public final class DownloadItemClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadTask task;
    public final CatalogueFileEntity item;
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public DownloadItemClickListener(DownloadTask task, CatalogueFileEntity item, DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, int action) {
        this.action = action;
        this.task = task;
        this.item = item;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                DownloadListAdapter.handleTapStart(task, this.item, this.adapter, this.holder);
                return;
            case 1:
                DownloadListAdapter.handleTapOpen(task, this.item, this.adapter, this.holder);
                return;
            default: {
                task.cancel();
                // Runs only after cancel() has returned, so the row is redrawn in its pending
                // state once the task has been told to stop.
                DownloadListAdapter.bindPendingState(adapter, holder, item, task);
                return;
            }
        }
    }

    /**
     * Shorter constructor that fixes the action at 2, which always takes the cancel branch in
     * onClick.
     */
    public DownloadItemClickListener(DownloadTask task, DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder, CatalogueFileEntity item) {
        this.action = 2;
        this.task = task;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
