package app.cache;

import androidx.core.util.Pools;

import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class DecodePath<A, B, C> extends com.bumptech.glide.load.engine.DecodePath<A, B, C> {
    public DecodePath(Class<A> dataClass, Class<B> resourceClass, Class<C> transcodeClass,
                      List<? extends ResourceDecoder<A, B>> decoders, ResourceTranscoder<B, C> transcoder, Pools.Pool<List<Throwable>> listPool) {
        super(dataClass, resourceClass, transcodeClass, decoders, transcoder, listPool);
    }
}
