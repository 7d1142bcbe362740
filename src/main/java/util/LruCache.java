package util;

/**
 * A size-bounded cache that drops its least recently used entries (Glide's LruCache).
 */
public class LruCache<K, V> extends com.bumptech.glide.util.LruCache<K, V> {
    public LruCache(long size) {
        super(size);
    }
}
