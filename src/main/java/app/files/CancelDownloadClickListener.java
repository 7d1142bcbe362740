/*
 * Cancels a download task when its row is clicked, then resets the row so the action button
 * replaces the progress display. The listener holds the task, the row's view holder and an action
 * code fixed at construction, and every action code runs the same steps.
 */
package app.files;

import android.view.View;

import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.XorDecoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles click events
 */
public final class CancelDownloadClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and every other value lead to identical steps.
     */
    public final int action;
    public final DownloadTask task;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public CancelDownloadClickListener(DownloadTask task, DownloadListAdapter.DownloadViewHolder holder, int action) {
        this.action = action;
        this.task = task;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Throws if the task or the holder is null, before any cancel or view change
                // happens.
                Intrinsics.checkNotNullParameter(task, AppContextHolder.decode(""));
                Intrinsics.checkNotNullParameter(holder, XorDecoder.decode(""));
                task.cancel();
                // Hide progress
                holder.progressView.setVisibility(View.GONE);
                holder.spinner.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(task, AppContextHolder.decode(""));
                Intrinsics.checkNotNullParameter(holder, XorDecoder.decode(""));
                task.cancel();
                // Hide progress
                holder.progressView.setVisibility(View.GONE);
                holder.spinner.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
