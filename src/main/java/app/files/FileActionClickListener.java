package app.files;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.data.DownloadTask;
import app.protect.AppContextHolder;
import database.MmEntity;
import database.XorDecoder;

public final class FileActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final FileListOwner owner;
    public final String path;
    public final FileListOwner.DownloadRowUi callback;
    public final MmEntity file;
    public final DownloadTask task;
    public final BottomSheetDialog dialog;

    public FileActionClickListener(FileListOwner parent, String path, FileListOwner.DownloadRowUi callback, MmEntity file, DownloadTask task, BottomSheetDialog dialog, int actionType) {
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
        u0.a_2.e(owner, AppContextHolder.decode(""));
        u0.a_2.e(path, XorDecoder.decode(""));
        u0.a_2.e(callback, AppContextHolder.decode(""));
        u0.a_2.e(file, XorDecoder.decode(""));
        u0.a_2.e(task, AppContextHolder.decode(""));
        u0.a_2.e(dialog, XorDecoder.decode(""));
        switch (actionType) {
            case 0:
                DialogHelper.showConfirmAlert(owner.activity, new FileConfirmSheetListener(path, owner, callback, file, task, dialog));
                return;
            default:
                DialogHelper.showConfirmAlert(owner.activity, new FileDiscardSheetListener(path, owner, callback, file, task, dialog));
                return;
        }
    }
}
