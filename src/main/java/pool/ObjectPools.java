package pool;

import androidx.core.util.Pools;

/**
 * Pools that make a new object when empty (Glide's FactoryPools).
 */
public final class ObjectPools {
    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        return new FactoryPool<>(new Pools.SynchronizedPool<T>(size), factory);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory) {
            this.pool = pool;
            this.factory = factory;
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            return result != null ? result : this.factory.create();
        }

        @Override
        public boolean release(T instance) {
            return this.pool.release(instance);
        }
    }
}
