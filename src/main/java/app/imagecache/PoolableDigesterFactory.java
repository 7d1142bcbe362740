package app.imagecache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pool.ObjectPools;

public final class PoolableDigesterFactory implements ObjectPools.Factory<SafeKeyGenerator.PoolableDigester> {
    @Override
    public SafeKeyGenerator.PoolableDigester create() {
        try {
            return new SafeKeyGenerator.PoolableDigester(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
