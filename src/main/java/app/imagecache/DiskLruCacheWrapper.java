/*
 * Stores and looks up files in a lazily opened DiskLruCache under keys hashed by SafeKeyGenerator.
 * Reads take no lock. Puts for the same hashed key are serialised on a lock borrowed from
 * KeyLocker and handed back afterwards. A put writes only when no entry exists yet. IOExceptions
 * on either path are swallowed, so a failing disk acts as a miss or an unwritten entry.
 */
package app.imagecache;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.cache.DataCacheWriter;
import disklru.DiskLruCache;
import com.bumptech.glide.load.Key;

public final class DiskLruCacheWrapper implements DiskCache {
    private static final String TAG = "DiskLruCacheWrapper";

    public DiskLruCache diskLruCache;

    public final File directory;
    public final long maxSize;

    public final SafeKeyGenerator safeKeyGenerator;

    public final KeyLocker keyLocker = new KeyLocker();

    @Deprecated
    public DiskLruCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        safeKeyGenerator = new SafeKeyGenerator();
    }

    /**
     * Opens the cache once and then reuses it; if open throws, the field stays null and the next
     * call tries again.
     */
    public synchronized DiskLruCache getDiskCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public File getFile(Key key) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Objects.toString(key);
        }
        File result = null;
        try {
            DiskLruCache.Value value = getDiskCache().get(safeKey);
            if (value != null) {
                result = value.files[0];
            }
        } catch (IOException e) {
            // A failed read is treated as a cache miss.
        }
        return result;
    }

    @Override
    public void put(Key key, Writer writer) {
        String safeKey = safeKeyGenerator.getSafeKey(key);
        KeyLocker.WriteLock writeLock;
        // Finding or creating the key's lock and raising its interestedThreads count happen under
        // the same KeyLocker monitor.
        synchronized (keyLocker) {
            writeLock = keyLocker.locks.get(safeKey);
            if (writeLock == null) {
                KeyLocker.WriteLockPool writeLockPool = keyLocker.writeLockPool;
                synchronized (writeLockPool.pool) {
                    writeLock = writeLockPool.pool.poll();
                }
                if (writeLock == null) {
                    writeLock = new KeyLocker.WriteLock();
                }
                keyLocker.locks.put(safeKey, writeLock);
            }
            writeLock.interestedThreads++;
        }
        // Waiting for the key's lock happens outside the KeyLocker monitor, so puts for other keys
        // are not held up.
        writeLock.lock.lock();
        try {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Objects.toString(key);
            }
            try {
                DiskLruCache diskCache = getDiskCache();
                DiskLruCache.Value current = diskCache.get(safeKey);
                // An existing entry ends the put without writing, and the finally block still
                // releases the key's lock.
                if (current != null) {
                    return;
                }

                DiskLruCache.Editor editor = diskCache.edit(safeKey);
                // A null editor means a second edit of this key; it is reported as an
                // IllegalStateException, which the IOException handler below does not catch.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }
                try {
                    File file = editor.getFile();
                    // The writer must be a DataCacheWriter or the cast throws; a true result from
                    // its encoder commits the entry.
                    if (((DataCacheWriter)writer).encoder.write(((DataCacheWriter)writer).data, file, ((DataCacheWriter)writer).options)) {
                        DiskLruCache.completeEdit(diskCache, editor, true);
                        editor.committed = true;
                    }
                } catch (Throwable e) {
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException abortFailure) {
                            // The original failure is rethrown below.
                        }
                    }
                    throw e;
                }
                // A false result from the encoder leaves the edit uncommitted, so it is aborted
                // and nothing is stored.
                if (!editor.committed) {
                    editor.abort();
                }
            } catch (IOException e) {
                // A failed write leaves the entry uncached.
            }
        } finally {
            keyLocker.release(safeKey);
        }
    }

}
