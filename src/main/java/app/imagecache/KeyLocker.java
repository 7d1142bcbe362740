package app.imagecache;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One write lock per disk cache key, kept while threads want it (Glide's DiskCacheWriteLocker).
 */
public final class KeyLocker {
    public final Map<String, WriteLock> locks = new HashMap<>();
    public final WriteLockPool writeLockPool = new WriteLockPool();

    public void release(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = this.locks.get(safeKey);
            if (writeLock == null || writeLock.interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey);
            }
            writeLock.interestedThreads--;
            if (writeLock.interestedThreads == 0) {
                this.locks.remove(safeKey);
                this.writeLockPool.offer(writeLock);
            }
        }
        writeLock.lock.unlock();
    }

    public static final class WriteLock {
        public final Lock lock = new ReentrantLock();
        public int interestedThreads;
    }

    public static final class WriteLockPool {
        public final Queue<WriteLock> pool = new ArrayDeque<>();

        public void offer(WriteLock writeLock) {
            synchronized (this.pool) {
                if (this.pool.size() < 10) {
                    this.pool.offer(writeLock);
                }
            }
        }
    }
}
