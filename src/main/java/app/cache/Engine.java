package app.cache;

import app.imagecache.MemoryCache;

/**
 * Recycles the resources the memory cache drops.
 */
public class Engine implements MemoryCache.ResourceRemovedListener {
    public final ResourceRecycler resourceRecycler = new ResourceRecycler();
}
