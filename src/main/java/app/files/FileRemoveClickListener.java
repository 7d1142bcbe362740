/*
 * Positive/negative handler for a remove prompt on a download row. Confirming deletes the file at
 * the exact stored path when it exists, then rebinds the row's status icon with the task's uri,
 * schedules a refresh for the task id and closes the stored bottom sheet. Cancelling closes only
 * the interface it is given.
 */
package app.files;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.files.DownloadListAdapter.DownloadViewHolder;
import database.CatalogueFileEntity;

public final class FileRemoveClickListener implements DialogHelper.DialogCallback {
    public final DownloadViewHolder host;
    public final BottomSheetDialog dialog;
    public final DownloadListAdapter adapter;
    public final String filePath;
    public final CatalogueFileEntity item;
    public final DownloadTask entry;


    @Override
    public void onPositive(@Nullable DialogInterface dialogInterface) {
        File file = new File(filePath);
        if (file.exists()) {
            // The boolean returned by delete() is discarded; the row update runs whether or not
            // removal succeeded.
            file.delete();
        }

        DownloadListAdapter.bindStatusIcon(
                adapter,
                host,
                item,
                entry.uri);
        DownloadListAdapter.scheduleRefresh(adapter, entry.id);

        // The sheet captured at construction is dismissed, not the interface passed to this
        // callback.
        dialog.dismiss();
    }


    public FileRemoveClickListener(String path, DownloadListAdapter downloadListAdapter, DownloadViewHolder downloadViewHolder, CatalogueFileEntity containerItem, DownloadTask downloadTask, BottomSheetDialog bottomSheetDialog) {
        filePath = path;
        adapter = downloadListAdapter;
        host = downloadViewHolder;
        this.item = containerItem;
        entry = downloadTask;
        dialog= bottomSheetDialog;
    }

    @Override
    public void onNegative(@Nullable DialogInterface dialogInterface) {
        // No dismissal happens when the dialog passes a null interface.
        if (dialogInterface == null) {
            return;
        }
        dialogInterface.dismiss();
    }
}
