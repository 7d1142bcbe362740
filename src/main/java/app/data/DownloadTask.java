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
    public long taskId;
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

    @Ignore
    public DownloadTask(long fileId, String fileName, String fileKey) {
        this.taskId = fileId;
        this.fileName = fileName;
        this.fileKey = fileKey;
    }

    public int getStatus() {
        return this.status;
    }

    // ---- download engine (helper "files"): HTTP with progress, pause, resume (Range) and cancel ----
    /** Tasks started in this process; the list rows look a running task up here. */
    @Ignore
    public static final java.util.Collection<DownloadTask> ALL = new java.util.concurrent.ConcurrentLinkedQueue<>();
    @Ignore
    public DownloadCallback forwarder;
    @Ignore
    public transient DownloadCallback callback;
    @Ignore
    public transient String target;
    @Ignore
    public transient volatile Thread worker;

    public interface DownloadCallback {
        void onStart();
        void onPrepare();
        void onProgress(long soFar, long total);
        void onError(Throwable throwable);
        void onComplete();
        void onPause();
    }

    /**
     * Downloads fileKey (the file's address) to uri + StorageInfo.suffix + fileName + extension, going on from a part
     * already there; a task that is running only takes the new callback, and a finished one whose file is there
     * completes at once.
     */
    public final void start(String extension, DownloadCallback callback) {
        this.callback = callback;
        if (!ALL.contains(this)) {
            ALL.add(this);
        }
        if (worker != null) {
            return;
        }
        // the same path as StorageInfo.UTILS.buildPath: folder, the separator StorageInfo.suffix holds (hidden text 158), name
        app.crypto.StringDecoder.Decryptor decryptor = app.crypto.StringDecoder.decryptor;
        target = uri + decryptor.decryptKeyed(decryptor.formatIndex(158)) + fileName + extension;
        if (status == -3 && new java.io.File(target).exists()) {
            post(4);
            return;
        }
        status = 1;
        post(0);
        Thread thread = new Thread(this::run);
        worker = thread;
        thread.start();
    }

    public final void pause() {
        stop();
    }

    /** Stops the download and drops what was fetched. */
    public final void cancel() {
        stop();
        if (target != null && status != -3) {
            new java.io.File(target).delete();
        }
        status = 0;
    }

    private void stop() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void run() {
        java.net.HttpURLConnection connection = null;
        try {
            java.io.File file = new java.io.File(target);
            long have = file.exists() ? file.length() : 0;
            connection = (java.net.HttpURLConnection) new java.net.URL(fileKey).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new java.io.IOException("HTTP " + code);
            }
            boolean append = code == 206;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : (append ? have : 0) + length;
            long soFar = append ? have : 0;
            status = 2;
            post(1);
            try (java.io.InputStream in = connection.getInputStream();
                 java.io.OutputStream out = new java.io.FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    if (worker != Thread.currentThread()) {
                        status = -2;
                        post(5);
                        return;
                    }
                    status = 3;
                    post(2, soFar, total);
                }
            }
            status = -3;
            post(4);
        } catch (Exception e) {
            if (worker != Thread.currentThread()) {
                status = -2;
                post(5);
                return;
            }
            status = -1;
            post(3, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (worker == Thread.currentThread()) {
                worker = null;
            }
        }
    }

    private void post(int event, Object... args) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            DownloadCallback target = app.download.TaskRegistry.Holder.instance.forwarders.get(taskId);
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
