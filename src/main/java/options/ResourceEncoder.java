package options;

public interface ResourceEncoder<T> extends com.bumptech.glide.load.ResourceEncoder<T> {
}
