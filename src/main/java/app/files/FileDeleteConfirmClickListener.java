package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.CatalogueFileEntity;
import database.XorDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class FileDeleteConfirmClickListener implements View.OnClickListener {
    public final DownloadListAdapter owner;
    public final String path;
    public final DownloadListAdapter.DownloadViewHolder callback;
    public final CatalogueFileEntity file;
    public final DownloadTask task;
    public final BottomSheetDialog dialog;

    public FileDeleteConfirmClickListener(DownloadListAdapter parent, String path, DownloadListAdapter.DownloadViewHolder callback, CatalogueFileEntity file, DownloadTask task, BottomSheetDialog dialog) {
        this.owner = parent;
        this.path = path;
        this.callback = callback;
        this.file = file;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        Intrinsics.checkNotNullParameter(owner, XorDecoder.decode(""));
        Intrinsics.checkNotNullParameter(path, AppContextHolder.decode(""));
        Intrinsics.checkNotNullParameter(callback, XorDecoder.decode(""));
        Intrinsics.checkNotNullParameter(file, AppContextHolder.decode(""));
        Intrinsics.checkNotNullParameter(task, XorDecoder.decode(""));
        Intrinsics.checkNotNullParameter(dialog, AppContextHolder.decode(""));
        DialogHelper.showConfirmAlert(owner.activity, new FileDeleteClickListener(path, owner, callback, file, task, dialog));
    }
}
