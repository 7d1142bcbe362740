package options;

import java.nio.charset.Charset;

import com.bumptech.glide.load.Key;

/**
 * A cache key (Glide's Key).
 */
public interface Key2 extends Key {
    Charset CHARSET_UTF8 = CHARSET;
}
