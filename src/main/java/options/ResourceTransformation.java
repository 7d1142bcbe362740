package options;

import com.bumptech.glide.load.Transformation;

public interface ResourceTransformation<T> extends Transformation<T> {
}
