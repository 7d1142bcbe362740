/*
 * An LRU memory cache of resources weighed by their own getSize, where a null entry weighs 1.
 */
package app.imagecache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.Engine;
import app.cache.Resource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;

public final class ResourceLruCache extends LruCache<Key, Resource<?>> implements MemoryCache {

    public MemoryCache.ResourceRemovedListener listener;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public int getSize(@Nullable Resource<?> item) {
        return item == null ? 1 : item.getSize();
    }

    @Override
    public void onItemEvicted(@NonNull Key key, @Nullable Resource<?> item) {
        // Evicted resources go to the listener's resourceRecycler, so the listener must be an
        // Engine; with no listener or a null item, nothing happens.
        if (listener != null && item != null) {
            ((Engine) listener).resourceRecycler.recycle(item, true);
        }
    }

}
