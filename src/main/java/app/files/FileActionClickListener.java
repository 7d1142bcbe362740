package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.CatalogueFileEntity;
import database.XorDecoder;

import kotlin.jvm.internal.Intrinsics;

public final class FileActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final DownloadListAdapter owner;
    public final String path;
    public final DownloadListAdapter.DownloadViewHolder callback;
    public final CatalogueFileEntity file;
    public final DownloadTask task;
    public final BottomSheetDialog dialog;

    public FileActionClickListener(DownloadListAdapter parent, String path, DownloadListAdapter.DownloadViewHolder callback, CatalogueFileEntity file, DownloadTask task, BottomSheetDialog dialog, int actionType) {
        this.actionType = actionType;
        this.owner = parent;
        this.path = path;
        this.callback = callback;
        this.file = file;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        Intrinsics.checkNotNullParameter(owner, AppContextHolder.decode(""));
        Intrinsics.checkNotNullParameter(path, XorDecoder.decode(""));
        Intrinsics.checkNotNullParameter(callback, AppContextHolder.decode(""));
        Intrinsics.checkNotNullParameter(file, XorDecoder.decode(""));
        Intrinsics.checkNotNullParameter(task, AppContextHolder.decode(""));
        Intrinsics.checkNotNullParameter(dialog, XorDecoder.decode(""));
        switch (actionType) {
            case 0:
                DialogHelper.showConfirmAlert(owner.activity, new FileDeleteSheetListener(path, owner, callback, file, task, dialog));
                return;
            default:
                DialogHelper.showConfirmAlert(owner.activity, new FileDiscardSheetListener(path, owner, callback, file, task, dialog));
                return;
        }
    }
}
