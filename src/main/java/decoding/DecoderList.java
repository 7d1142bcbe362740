package decoding;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Hands a resource on unchanged (Glide's UnitTranscoder).
 */
public class DecoderList<Z> extends UnitTranscoder<Z> {
}
