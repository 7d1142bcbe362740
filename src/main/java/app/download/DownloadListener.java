package app.download;

// Receives the steps of a file download: start, progress, failure, and the finished file to open.
public abstract class DownloadListener {
    public abstract void onStart();

    public abstract void onProgress(int index, int total);

    public abstract void onDownloadFailed(Throwable error);

    public abstract void openFile();

    public abstract void onPause();

    public abstract void onCancel();
}
