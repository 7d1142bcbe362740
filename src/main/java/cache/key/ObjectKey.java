/*
 * Wraps a non-null object as a Glide cache key. Equality and hashing follow the wrapped object,
 * and the disk cache digest gets the bytes of its toString() encoded with the Key interface's
 * CHARSET.
 */
package cache.key;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {

	public final Object key;

	public ObjectKey(@NonNull Object key) {
		super();
		// Null is rejected here with a NullPointerException, so equals, hashCode and
		// updateDiskCacheKey can use key without checks.
		Objects.requireNonNull(key, "Argument must not be null");
		this.key = key;
	}

	@Override
	public final boolean equals(Object obj) {
		ObjectKey that;
		boolean equals;
		if (obj instanceof ObjectKey) {
			that = (ObjectKey) obj;
			equals = this.key.equals(that.key);
		} else {
			equals = false;
		}

		return equals;
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" + this.key + '}'
		;
	}

	@Override
	public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
		final String k;
		// The disk key depends only on toString(), so two objects that print the same text share a
		// disk cache entry even when equals differs.
		k = this.key.toString();
		final String key = k;

		final Charset charset = CHARSET;
		final byte[] bytes = key.getBytes(charset);

		messageDigest.update(bytes);
	}

	@Override
	public final int hashCode() {
		return Objects.hashCode(key);
	}


}
