/*
 * A Glide Key that adds no bytes to a disk cache key, shared as one static instance; without an
 * equals override, two of these keys are equal only if they are the same object.
 */
package cache.key;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
	public static final EmptySignature instance;

	static {
		EmptySignature key;

		key = new EmptySignature();
		instance = key;
	}

	@Override
	public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
		// An empty signature adds nothing to the cache key.
	}

	@Override
	public final String toString() {
		return "EmptySignature";
	}
}
