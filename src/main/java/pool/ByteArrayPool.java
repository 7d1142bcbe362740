package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Lends the 8-byte arrays cache keys pack width and height into, from Glide's array pool.
 */
public final class ByteArrayPool {
    public final ArrayPool arrayPool;

    public ByteArrayPool(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    public Object obtain() {
        return this.arrayPool.getExact(8, byte[].class);
    }

    public void put(byte[] array) {
        this.arrayPool.put(array);
    }
}
