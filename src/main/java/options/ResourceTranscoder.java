package options;

import com.bumptech.glide.load.ResourceDecoder;

public interface ResourceTranscoder<T, R> extends ResourceDecoder<T, R> {
}
