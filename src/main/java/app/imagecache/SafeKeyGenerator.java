/*
 * Turns a cache Key into a hex string of its message digest and remembers up to 1000 results in an
 * LRU cache. Digesters come from a pool of 10. The hex text is built in the shared
 * Utils.HEX_BUFFER while holding its lock.
 */
package app.imagecache;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;
import pool.ObjectPools;
import pool.StateVerifier;
import com.bumptech.glide.util.LruCache;
import util.Utils;

public final class SafeKeyGenerator {
    public final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000L);
    public final ObjectPools.FactoryPool digestPool =
            (ObjectPools.FactoryPool) ObjectPools.create(
                    10,
                    new PoolableDigesterFactory());

    public SafeKeyGenerator() {
    }

    public String getSafeKey(Key key) {
        String safeKey;
        // The cache lock is held only for the lookup and the store, not while hashing, so two
        // threads missing on the same key may both compute it and store the same string.
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(key);
        }

        if (safeKey == null) {
            PoolableDigester digester = (PoolableDigester) Objects.requireNonNull(digestPool.acquire(), "Argument must not be null");
            try {
                // The key feeds its bytes into the digest; digest() then returns the hash and
                // resets the MessageDigest, so the pooled digester is ready for its next user.
                key.updateDiskCacheKey(digester.messageDigest);
                byte[] digest = digester.messageDigest.digest();
                // Hex-encode the digest into the shared buffer.
                char[] hexBuffer = Utils.HEX_BUFFER;
                synchronized (hexBuffer) {
                    for (int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 0xff;
                        int index = i * 2;
                        char[] hexDigits = Utils.HEX_DIGITS;
                        // Each byte gives two characters, high nibble first; 0xAB is 171, giving
                        // indices 10 and then 11.
                        hexBuffer[index] = hexDigits[value >>> 4];
                        hexBuffer[index + 1] = hexDigits[value & 0xf];
                    }
                    safeKey = new String(hexBuffer);
                }
            } finally {
                digestPool.release(digester);
            }
        }

        // A hit also stores the same string again.
        synchronized (loadIdToSafeHash) {
            loadIdToSafeHash.put(key, safeKey);
        }
        return safeKey;
    }

    public static final class PoolableDigester implements ObjectPools.Poolable {
        public final StateVerifier.Default stateVerifier = new StateVerifier.Default();
        public final MessageDigest messageDigest;

        public PoolableDigester(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @NonNull
        @Override
        public StateVerifier getVerifier() {
            return stateVerifier;
        }
    }
}
