package app.imagecache;

/**
 * The memory cache of loaded resources; its listener recycles what it drops.
 */
public interface MemoryCache {
    interface ResourceRemovedListener {
    }
}
