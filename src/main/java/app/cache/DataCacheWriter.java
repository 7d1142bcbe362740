package app.cache;

import app.imagecache.DiskCache;
import options.LoadOptions;
import options.ResourceEncoderFactory;

/**
 * Writes one piece of data to the disk cache with its encoder (Glide's DataCacheWriter).
 */
public final class DataCacheWriter<T> implements DiskCache.Writer {
    public final ResourceEncoderFactory<T> encoder;
    public final T data;
    public final LoadOptions options;

    public DataCacheWriter(ResourceEncoderFactory<T> encoder, T data, LoadOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
