/*
 * Finds a decoded and transformed resource in the disk cache and starts loading it. Each pass
 * pairs a source key with a resource class and builds a ResourceCacheKey from them. It then asks
 * the disk cache for a file. When a file is found, the file's model loaders are tried in turn
 * until one starts a fetch. The fetch reports back through onDataReady or onLoadFailed, which
 * forward to the callback tagged RESOURCE_DISK_CACHE. The index fields persist between startNext
 * calls, so each call resumes where the previous one stopped.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import loader.DataLoader;
import loader.LoaderRegistry;
import options.DataOrigin;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import provider.ResourceClassCache;
import util.ClassTripleKey;

/**
 * A {@link FetcherGenerator} that starts loads from cache files holding
 * decoded and transformed resources.
 */
public final class CacheFileGenerator implements FetcherGenerator, DataFetcher.DataCallback<Object> {

    /**
     * Supplies the model, the target classes, the size, the options, the transformations and the
     * disk cache used for every lookup.
     */
    public final DecodeHelper<?> helper;
    public final FetcherGenerator.FetcherReadyCallback callback;

    /**
     * Position in helper.getCacheKeys(); it only grows, and startNext returns false once it passes
     * the last key.
     */
    public int sourceIndex;
    /**
     * Starts at -1 so the first increment in startNext selects class 0 for source 0.
     */
    public int resourceClassIndex = -1;
    /**
     * Source id of the cache file being fetched; it is reported with the data.
     */
    public Key sourceKey;
    /**
     * Loaders for the current cacheFile; it stays null until the first disk-cache hit.
     */
    public List<DataLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile because cancel may run on a different thread from startNext; cancel reads it only
     * once.
     */
    public volatile DataLoader.LoadData<?> loadData;
    public File cacheFile;
    public ResourceCacheKey resourceCacheKey;

    public CacheFileGenerator(DecodeHelper<?> helper, FetcherGenerator.FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        // No source keys means there is nothing to build a resource key from, so the generator
        // reports no work.
        ArrayList<Key> sourceIds = (ArrayList) helper.getCacheKeys();
        if (sourceIds.isEmpty()) {
            return false;
        }
        Registry registry = helper.glideContext.a_8;
        Class modelClass = helper.model.getClass();
        Class<?> resourceClass = helper.resourceClass;
        Class<?> transcodeClass = helper.transcodeClass;
        // Resource classes that can be decoded from the model and transcoded to the target are cached per class triple.
        ResourceClassCache classCache = registry.a;
        // Takes the shared lookup key out of its slot, so two threads never mutate the same key;
        // when the slot is empty, a new key is built instead.
        ClassTripleKey lookupKey = classCache.keyRef.getAndSet(null);
        if (lookupKey == null) {
            lookupKey = new ClassTripleKey(modelClass, resourceClass, transcodeClass);
        } else {
            lookupKey.set(modelClass, resourceClass, transcodeClass);
        }
        List resourceClasses;
        synchronized (classCache.resourceClasses) {
            resourceClasses = classCache.resourceClasses.get(lookupKey);
        }
        // Returns the borrowed key for reuse; from here on another thread may overwrite it.
        classCache.keyRef.set(lookupKey);
        // Cache miss: keep each resource class the registry returns for a data class of the model,
        // but only if at least one transcode class to the target exists and the class is not
        // already in the list.
        if (resourceClasses == null) {
            ArrayList registeredClasses = new ArrayList<>();
            resourceClasses = registeredClasses;
            LoaderRegistry loaderRegistry = registry.a_8;
            List dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.loaderFactory.getDataClasses(modelClass);
            }
            for (Class dataClass : (ArrayList<Class>) dataClasses) {
                for (Class registeredResourceClass : (ArrayList<Class>) registry.a_10.getResourceClasses(dataClass, resourceClass)) {
                    if (!((ArrayList) registry.a_13.getTranscodeClasses(registeredResourceClass, transcodeClass)).isEmpty()
                            && !registeredClasses.contains(registeredResourceClass)) {
                        registeredClasses.add(registeredResourceClass);
                    }
                }
            }
            ResourceClassCache cache = registry.a;
            // The shared cached list is read-only, so later callers cannot alter it.
            List unmodifiableClasses = Collections.unmodifiableList(resourceClasses);
            ArrayMap classMap = cache.resourceClasses;
            synchronized (classMap) {
                // A fresh key is stored, not lookupKey, because lookupKey went back to the shared
                // slot and may be changed by the next lookup.
                cache.resourceClasses.put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), unmodifiableClasses);
            }
        }
        // When no class qualifies, a File target makes startNext return false; any other target
        // makes it throw.
        if (resourceClasses.isEmpty()) {
            if (File.class.equals(helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException(android.support.v4.media.StringBuilders.startWith("Failed to find any load path from ")
                    .append(this.helper.model.getClass()).append("").append(this.helper.transcodeClass).toString());
        }
        // Each pass either starts a fetch from the current file's loaders or advances to the next
        // source/class pair.
        do {
            if (this.modelLoaders != null) {
                boolean hasNextLoader = this.modelLoaderIndex < this.modelLoaders.size();
                if (hasNextLoader) {
                    this.loadData = null;
                    boolean started = false;
                    while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                        // The index advances before use, so a later call continues with the next
                        // loader rather than retrying this one.
                        DataLoader<File, ?> modelLoader = this.modelLoaders.get(this.modelLoaderIndex++);
                        this.loadData = modelLoader.buildLoadData(this.cacheFile, helper.width, helper.height, helper.options);
                        // A loader is skipped when it builds no load data or when
                        // helper.hasLoadPath rejects its fetcher.
                        if (this.loadData == null || !this.helper.hasLoadPath(this.loadData.fetcher.a())) continue;
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                    // False here means that no remaining loader of this file could start.
                    return started;
                }
            }
            // Walks the pairs class-first: with 2 sources and 3 classes, the order is
            // (0,0),(0,1),(0,2),(1,0),(1,1),(1,2), and the next call returns false.
            if (++this.resourceClassIndex >= resourceClasses.size()) {
                if (++this.sourceIndex >= sourceIds.size()) {
                    return false;
                }
                this.resourceClassIndex = 0;
            }
            Key sourceId = sourceIds.get(this.sourceIndex);
            Class<?> resourceClassToLoad = (Class) resourceClasses.get(this.resourceClassIndex);
            Transformation<?> transformation = this.helper.getTransformation(resourceClassToLoad);
            // The key combines source id, signature, size, the transformation for this class, the
            // class and the options; any differing field gives a different key and a miss.
            this.resourceCacheKey = new ResourceCacheKey(this.helper.glideContext.a_7, sourceId, this.helper.signature, this.helper.width, this.helper.height, transformation, resourceClassToLoad, this.helper.options);
            this.cacheFile = this.helper.getDiskCache().get(this.resourceCacheKey);
            // No file for this key, so the loop moves to the next pair.
            if (this.cacheFile == null) continue;
            this.sourceKey = sourceId;
            this.modelLoaders = this.helper.glideContext.a_8.getModelLoaders(this.cacheFile);
            // Resets the loader index so the next pass tries this file's loaders from the first
            // one.
            this.modelLoaderIndex = 0;
        } while (true);
    }

    @Override
    public final void cancel() {
        // Copied into a local so that a concurrent write to loadData between the null check and
        // the call cannot be seen.
        DataLoader.LoadData<?> local = this.loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public final void onDataReady(Object data) {
        this.callback.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE, this.resourceCacheKey);
    }

    @Override
    public final void onLoadFailed(@NonNull Exception e2) {
        this.callback.onDataFetcherFailed(this.resourceCacheKey, e2, this.loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE);
    }
}
