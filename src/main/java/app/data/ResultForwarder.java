package app.data;

import app.files.DownloadTaskCallback;

/**
 * Hands a download's events on to the callback of the row that shows it.
 */
public final class ResultForwarder implements DownloadTask.DownloadCallback {
    public final DownloadTask task;
    public final DownloadTaskCallback callback;

    public ResultForwarder(DownloadTask task, DownloadTaskCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onPrepare() {
        callback.onPrepare();
    }

    @Override
    public void onProgress(long soFar, long total) {
        callback.onProgress(soFar, total);
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }

    @Override
    public void onPause() {
        callback.onPause();
    }
}
