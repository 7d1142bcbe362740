package app.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.cache.DataCacheWriter;
import app.cache.Engine;
import app.cache.Resource;
import cache.key.ObjectKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageCacheTest {

    static final class Sized implements Resource<Object> {
        final int size;
        final List<Sized> recycled;

        Sized(int size, List<Sized> recycled) {
            this.size = size;
            this.recycled = recycled;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void recycle() {
            recycled.add(this);
        }
    }

    @Test
    public void lruEvictsLeastRecentlyUsedAndRecyclesIt() {
        List<Sized> recycled = new ArrayList<>();
        ResourceLruCache cache = new ResourceLruCache(10);
        cache.listener = new Engine();
        Sized a = new Sized(4, recycled);
        Sized b = new Sized(4, recycled);
        cache.put(new ObjectKey("a"), a);
        cache.put(new ObjectKey("b"), b);
        // Reading "a" makes "b" the least recently used
        cache.get(new ObjectKey("a"));
        cache.put(new ObjectKey("c"), new Sized(4, recycled));
        // Evicted resources are recycled on the main thread
        assertEquals(0, recycled.size());
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recycled.size());
        assertEquals(b, recycled.get(0));
        assertNull(cache.get(new ObjectKey("b")));
        assertEquals(a, cache.get(new ObjectKey("a")));
        assertEquals(8, cache.getCurrentSize());
    }

    @Test
    public void safeKeyIsSha256HexOfTheKey() {
        SafeKeyGenerator generator = new SafeKeyGenerator();
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                generator.getSafeKey(new ObjectKey("abc")));
        assertEquals(generator.getSafeKey(new ObjectKey("abc")), generator.getSafeKey(new ObjectKey("abc")));
    }

    @Test
    public void diskCacheKeepsTheFirstWriteForAKey() throws Exception {
        File dir = Files.createTempDirectory("disk").toFile();
        DiskLruCacheWrapper cache = new DiskLruCacheWrapper(dir, 1024 * 1024);
        ObjectKey key = new ObjectKey("image");
        assertNull(cache.getFile(key));
        cache.put(key, new DataCacheWriter<String>((data, file, options) -> {
            try {
                Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (Exception e) {
                return false;
            }
        }, "first", null));
        cache.put(key, new DataCacheWriter<String>((data, file, options) -> false, "second", null));
        // An encoder that fails leaves no entry
        cache.put(new ObjectKey("other"), new DataCacheWriter<String>((data, file, options) -> false, "x", null));

        File stored = cache.getFile(key);
        assertNotNull(stored);
        assertEquals("first", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        assertNull(cache.getFile(new ObjectKey("other")));
        assertEquals(0, cache.keyLocker.locks.size());
    }
}
