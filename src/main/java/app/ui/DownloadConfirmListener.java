package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper.DialogCallback;
import com.jalvelin.balasplayer.launch.ConsentActivity;

public final class DownloadConfirmListener implements DialogCallback {
    public final FileDownloadTask downloadTask;

    public DownloadConfirmListener(FileDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        FileDownloadTask task = downloadTask;
        ConsentActivity.openWithApp(task.activity, task.mimeType);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        downloadTask.activity.finish();
    }
}
