package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A file download and its stored state (table CD). Status -3 marks a finished download.
 */
@Entity(tableName = "CD")
public class DownloadTask {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "a")
    public int id;
    // Id of the file being downloaded
    @ColumnInfo(name = "file_id")
    public long fileId;
    public String fileName;
    public String fileKey;
    public int status;
    public int progress;
    // Folder the file is stored in
    public String uri;
    // 1 when the file goes to external storage
    public int flag;
    public String destination;
    @Ignore
    public String savedValue;
    @Ignore
    public boolean savedFlag;

    public DownloadTask() {
    }

    // The file's id, the folder it goes to (NotExistItemViewJob) and its key, under which the server serves it
    @Ignore
    public DownloadTask(long fileId, String uri, String fileKey) {
        this.fileId = fileId;
        this.uri = uri;
        this.fileKey = fileKey;
    }

    public int getStatus() {
        return this.status;
    }

    // ---- download engine: HTTP with progress, pause, resume (Range). The states are the ones the list's callbacks
    // read (DownloadTaskCallback, DownloadListAdapter.handleState): 1 pending, 3 in progress (set by the callback's
    // onProgress), -1 error, -2 paused (set by the callback's onPause), -3 completed.
    /** The task of each file being downloaded in this process, one a file; the list rows look a running task up here. */
    @Ignore
    public static final java.util.Collection<DownloadTask> ALL = new java.util.concurrent.ConcurrentLinkedQueue<>();
    // the worker downloading each file, by file id: a row rebuilt from the record starts no second one
    private static final java.util.Map<Long, Thread> WORKERS = new java.util.concurrent.ConcurrentHashMap<>();
    // a file's part is written by its current worker alone: a worker checks that it still is one, under this lock, before
    // each write, and a pause removes it under the same lock; so a resumed download need not wait for the paused worker
    private static final java.util.Map<Long, Object> PARTS = new java.util.concurrent.ConcurrentHashMap<>();
    // the connection of each worker, which its pause ends
    private static final java.util.Map<Thread, java.net.HttpURLConnection> CONNECTIONS = new java.util.concurrent.ConcurrentHashMap<>();
    @Ignore
    public DownloadCallback forwarder;
    @Ignore
    public transient DownloadCallback callback;
    @Ignore
    public transient String target;

    public interface DownloadCallback {
        void onStart();
        void onPrepare();
        void onProgress(long soFar, long total);
        void onError(Throwable throwable);
        void onComplete();
        void onPause();
    }

    /**
     * Downloads the file (the server serves it under its key) to uri + StorageInfo.suffix + fileName (the file's name
     * column, NotExistItemViewJob) + extension, where the search's hit looks for it (ResolveItemAction), by
     * its part (that path and StorageMessages.secondaryLabel, which a dropped download deletes), going on from the part
     * already there. While the file is being downloaded a new task of it only takes the events;
     * a finished one whose file is there (StorageInfo.UTILS.buildPath/exists: a download, a copy or a document imported
     * in place) reports its whole size and completes at once.
     */
    public final void start(String extension, DownloadCallback callback) {
        this.callback = callback;
        // the same path as StorageInfo.UTILS.buildPath: folder, separator, name
        target = uri + app.fileimport.StorageInfo.suffix + fileName + extension;
        String path = app.fileimport.FilePaths.fileExists(target) ? target : uri;
        if (!WORKERS.containsKey(fileId) && status == -3
                && app.fileimport.StorageInfo.UTILS.exists(path, com.jalvelin.balasplayer.app.PlayerApplication.instance)) {
            post(2, 1L, 1L);
            post(4);
            return;
        }
        ALL.removeIf(task -> task.fileId == fileId);
        ALL.add(this);
        if (WORKERS.containsKey(fileId)) {
            return;
        }
        status = 1;
        post(0);
        Thread thread = new Thread(this::run);
        WORKERS.put(fileId, thread);
        thread.start();
    }

    /**
     * Stops the file's download; its part stays for the next start, and the callback's onPause shows it paused at once,
     * so that a resume tapped before the worker has ended starts the download again. Its connection is ended (on a
     * thread of its own, as a blocked read may hold it), as an interrupt does not end a read that waits on a stalled network.
     */
    public final void pause() {
        Thread thread;
        synchronized (PARTS.computeIfAbsent(fileId, id -> new Object())) {
            thread = WORKERS.remove(fileId);
        }
        if (thread != null) {
            ALL.removeIf(task -> task.fileId == fileId);
            thread.interrupt();
            java.net.HttpURLConnection connection = CONNECTIONS.remove(thread);
            if (connection != null) {
                new Thread(connection::disconnect).start();
            }
            post(5);
        }
    }

    /** The row's cancel stops the download as a pause does (the row then binds its pending state). */
    public final void cancel() {
        pause();
    }

    private void run() {
        java.net.HttpURLConnection connection = null;
        Object part = PARTS.computeIfAbsent(fileId, id -> new Object());
        try {
            java.io.File file = new java.io.File(target + app.files.StorageMessages.secondaryLabel);
            long have = file.exists() ? file.length() : 0;
            connection = (java.net.HttpURLConnection) new java.net.URL(app.check.EnvironmentConfig.getBaseUrl() + fileKey).openConnection();
            CONNECTIONS.put(Thread.currentThread(), connection);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != java.net.HttpURLConnection.HTTP_OK && code != java.net.HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            boolean append = code == java.net.HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : (append ? have : 0) + length;
            long soFar = append ? have : 0;
            post(1);
            try (java.io.InputStream in = connection.getInputStream();
                 java.io.OutputStream out = new java.io.FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (part) {
                        if (WORKERS.get(fileId) != Thread.currentThread()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    soFar += n;
                    post(2, soFar, total);
                }
            }
            synchronized (part) {
                if (WORKERS.get(fileId) != Thread.currentThread()) {
                    return;
                }
                file.renameTo(new java.io.File(target));
            }
            status = -3;
            post(4);
        } catch (Exception e) {
            if (WORKERS.get(fileId) != Thread.currentThread()) {
                return;
            }
            status = -1;
            post(3, e);
        } finally {
            CONNECTIONS.remove(Thread.currentThread());
            if (connection != null) {
                connection.disconnect();
            }
            if (WORKERS.remove(fileId, Thread.currentThread())) {
                ALL.removeIf(task -> task.fileId == fileId);
            }
        }
    }

    private void post(int event, Object... args) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            DownloadCallback target = app.download.TaskRegistry.Holder.instance.forwarders.get(fileId);
            if (target == null) {
                target = callback;
            }
            switch (event) {
                case 0: target.onStart(); break;
                case 1: target.onPrepare(); break;
                case 2: target.onProgress((Long) args[0], (Long) args[1]); break;
                case 3: target.onError((Throwable) args[0]); break;
                case 4: target.onComplete(); break;
                default: target.onPause(); break;
            }
        });
    }
}
