package options;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

/**
 * The options of one load (Glide's Options), part of its cache key.
 */
public final class LoadOptions implements Key {
    public final Options options = new Options();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.options.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoadOptions && this.options.equals(((LoadOptions) o).options);
    }

    @Override
    public int hashCode() {
        return this.options.hashCode();
    }
}
