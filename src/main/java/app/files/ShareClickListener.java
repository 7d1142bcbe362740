package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.MmEntity;
import database.XorDecoder;

public final class ShareClickListener implements View.OnClickListener {
    public final FileListOwner owner;
    public final String path;
    public final FileListOwner.DownloadRowUi callback;
    public final MmEntity file;
    public final DownloadTask task;
    public final BottomSheetDialog dialog;

    public ShareClickListener(FileListOwner parent, String path, FileListOwner.DownloadRowUi callback, MmEntity file, DownloadTask task, BottomSheetDialog dialog) {
        this.owner = parent;
        this.path = path;
        this.callback = callback;
        this.file = file;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        u0.a_2.e(owner, XorDecoder.decode(""));
        u0.a_2.e(path, AppContextHolder.decode(""));
        u0.a_2.e(callback, XorDecoder.decode(""));
        u0.a_2.e(file, AppContextHolder.decode(""));
        u0.a_2.e(task, XorDecoder.decode(""));
        u0.a_2.e(dialog, AppContextHolder.decode(""));
        DialogHelper.showConfirmAlert(owner.activity, new FileDeleteClickListener(path, owner, callback, file, task, dialog));
    }
}
