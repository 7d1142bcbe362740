/*
 * Holds a fixed cache size of 262144000, which is 250 × 1024 × 1024, together with the directory
 * provider passed to the constructor.
 */
package app.imagecache;

public class DiskCacheFactory implements DiskCache.Factory {
    public final long diskCacheSize;
    public final DirectoryProvider directoryProvider;

    public interface DirectoryProvider {
    }

    public DiskCacheFactory(DirectoryProvider directoryProvider) {
        this.diskCacheSize = 262144000;
        this.directoryProvider = directoryProvider;
    }
}
