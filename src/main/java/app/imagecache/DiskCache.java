package app.imagecache;

import java.io.File;

import com.bumptech.glide.load.Key;

/**
 * The disk cache (Glide's DiskCache).
 */
public interface DiskCache {
    File getFile(Key key);

    void put(Key key, Writer writer);

    interface Factory {
    }

    interface Writer {
    }
}
