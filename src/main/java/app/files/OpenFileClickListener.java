package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.MmEntity;
import database.XorDecoder;

public final class OpenFileClickListener implements View.OnClickListener {
    public final FileListOwner owner;
    public final String path;
    public final FileListOwner.DownloadRowUi callback;
    public final MmEntity file;
    public final DownloadTask task;
    public final BottomSheetDialog dialog;

    public OpenFileClickListener(FileListOwner parent, String path, FileListOwner.DownloadRowUi callback, MmEntity file, DownloadTask task, BottomSheetDialog dialog) {
        this.owner = parent;
        this.path = path;
        this.callback = callback;
        this.file = file;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        u0.a_2.e(owner, AppContextHolder.decode(""));
        u0.a_2.e(path, XorDecoder.decode(""));
        u0.a_2.e(callback, AppContextHolder.decode(""));
        u0.a_2.e(file, XorDecoder.decode(""));
        u0.a_2.e(task, AppContextHolder.decode(""));
        u0.a_2.e(dialog, XorDecoder.decode(""));
        DialogHelper.showConfirmAlert(owner.activity, new FileDeleteSheetListener(path, owner, callback, file, task, dialog));
    }
}
