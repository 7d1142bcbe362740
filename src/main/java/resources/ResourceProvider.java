package resources;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * The array pool decoders borrow buffers from (Glide's ArrayPool).
 */
public interface ResourceProvider extends ArrayPool {
}
