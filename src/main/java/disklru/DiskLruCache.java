package disklru;

import java.io.File;
import java.io.IOException;

/**
 * A journaled cache of one file per key in a directory, over Glide's DiskLruCache.
 */
public final class DiskLruCache {
    public final com.bumptech.glide.disklrucache.DiskLruCache cache;

    public DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskLruCache open(File directory, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 1, maxSize));
    }

    public Value get(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = this.cache.get(key);
        return value == null ? null : new Value(new File[]{value.getFile(0)});
    }

    public Editor edit(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = this.cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public static void completeEdit(DiskLruCache cache, Editor editor, boolean success) throws IOException {
        if (success) {
            editor.editor.commit();
        } else {
            editor.editor.abort();
        }
    }

    public static final class Value {
        public final File[] files;

        public Value(File[] files) {
            this.files = files;
        }
    }

    public static final class Editor {
        public final com.bumptech.glide.disklrucache.DiskLruCache.Editor editor;
        public boolean committed;

        public Editor(com.bumptech.glide.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public File getFile() throws IOException {
            return this.editor.getFile(0);
        }

        public void abort() throws IOException {
            this.editor.abort();
        }
    }
}
