/*
 * Supplies DiskCacheFactory with a directory provider holding the given Context and the fixed name
 * "image_manager_disk_cache".
 */
package app.imagecache;

import android.content.Context;

public final class ImageCacheDirectoryProvider implements DiskCacheFactory.DirectoryProvider {
    public final Context context;
    public final String directoryName;

    public ImageCacheDirectoryProvider(Context context) {
        this.context = context;
        directoryName = "image_manager_disk_cache";
    }

}
