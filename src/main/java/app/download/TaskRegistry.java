package app.download;

import app.data.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The forwarders of the running downloads by task id: a task hands its events to the row that registered last.
 */
public final class TaskRegistry {
    public static final TaskRegistry shared = Holder.instance;
    public final Map<Long, DownloadTask.DownloadCallback> forwarders = new ConcurrentHashMap<>();

    public final void register(long taskId, DownloadTask.DownloadCallback forwarder) {
        forwarders.put(taskId, forwarder);
    }

    public static final class Holder {
        public static final TaskRegistry instance = new TaskRegistry();
    }
}
