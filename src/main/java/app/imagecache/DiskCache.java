package app.imagecache;

import java.io.File;

import options.Key2;

/**
 * The disk cache (Glide's DiskCache).
 */
public interface DiskCache {
    File getFile(Key2 key);

    void put(Key2 key, Writer writer);

    interface Factory {
    }

    interface Writer {
    }
}
