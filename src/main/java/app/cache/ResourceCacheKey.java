/*
 * Identifies one decoded and transformed resource on disk. Its digest, equals and hashCode use the
 * same fields: source key, signature, width, height, optional transformation, decoded class and
 * options. The array pool is left out of all three. The pool only lends a scratch buffer while the
 * digest is built.
 */
package app.cache;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import options.LoadOptions;
import com.bumptech.glide.load.Transformation;
import pool.ByteArrayPool;
import com.bumptech.glide.util.LruCache;
import util.Util;

/**
 * A Key for a resource obtained by decoding and transforming a source resource.
 */
public final class ResourceCacheKey implements Key {
  /**
   * Shared by every key; it holds the UTF bytes of up to 50 class names, so they are not
   * re-encoded on each digest.
   */
  public static final LruCache<Class<?>, byte[]>
      classNameBytesCache = new LruCache<>(50L);

  public final ByteArrayPool arrayPool;
  public final Key sourceKey;
  public final Key signature;
  public final int width;
  public final int height;
  public final Class<?> decodedResourceClass;
  public final LoadOptions options;
  public final Transformation<?> transformation;

  public ResourceCacheKey(
      ByteArrayPool arrayPool,
      Key sourceKey,
      Key signature,
      int width,
      int height,
      Transformation<?> transformation,
      Class<?> decodedResourceClass,
      LoadOptions options) {
    this.arrayPool = arrayPool;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = transformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The pooled array must hold at least 8 bytes, or the two putInt calls throw.
    byte[] data = (byte[]) arrayPool.obtain();
    // ByteBuffer writes big-endian, so width 100 and height 200 become 00 00 00 64 00 00 00 C8.
    ByteBuffer.wrap(data).putInt(width).putInt(height).array();
    // The digest depends on order; reordering these updates changes every key, and files stored
    // under the old keys are no longer found.
    signature.updateDiskCacheKey(messageDigest);
    sourceKey.updateDiskCacheKey(messageDigest);
    messageDigest.update(data);
    if (transformation != null) {
      transformation.updateDiskCacheKey(messageDigest);
    }
    options.updateDiskCacheKey(messageDigest);
    byte[] resourceClassBytes = classNameBytesCache.get(decodedResourceClass);
    if (resourceClassBytes == null) {
      resourceClassBytes = decodedResourceClass.getName().getBytes(Key.CHARSET);
      classNameBytesCache.put(decodedResourceClass, resourceClassBytes);
    }
    messageDigest.update(resourceClassBytes);
    // The buffer goes back to the pool only after update has consumed it, since the pool may lend
    // it out again.
    arrayPool.put(data);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof ResourceCacheKey) {
      ResourceCacheKey other = (ResourceCacheKey) o;
      // These are exactly the fields that hashCode uses, and transformation may be null on either
      // side, so equal keys hash alike.
      return height == other.height
          && width == other.width
          && Util.bothNullOrEqual(transformation, other.transformation)
          && decodedResourceClass.equals(other.decodedResourceClass)
          && sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature)
          && options.equals(other.options);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    // A null transformation adds no term, which matches the digest, where it is skipped as well.
    if (transformation != null) {
      result = 31 * result + transformation.hashCode();
    }
    result = 31 * result + decodedResourceClass.hashCode();
    result = 31 * result + options.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder sb =
        android.support.v4.media.StringBuilders.startWith("ResourceCacheKey{sourceKey=");
    sb
        .append(sourceKey)
        .append(", signature=").append(signature)
        .append(", width=").append(width)
        .append(", height=").append(height)
        .append(", decodedResourceClass=").append(decodedResourceClass)
        .append(", transformation='").append(transformation).append('\'')
        .append(", options=").append(options)
        .append('}');
    return sb.toString();
  }
}
