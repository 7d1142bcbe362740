package app.cache;

import androidx.core.util.Pools;

import java.util.List;

public class LoadPath<A, B, C> extends com.bumptech.glide.load.engine.LoadPath<A, B, C> {
    public LoadPath(Class<A> dataClass, Class<B> resourceClass, Class<C> transcodeClass,
                    List<com.bumptech.glide.load.engine.DecodePath<A, B, C>> decodePaths, Pools.Pool<List<Throwable>> listPool) {
        super(dataClass, resourceClass, transcodeClass, decodePaths, listPool);
    }
}
