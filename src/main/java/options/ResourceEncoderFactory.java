package options;

import java.io.File;

/**
 * Writes data to a file (Glide's Encoder); true when the file was written.
 */
public interface ResourceEncoderFactory<T> {
    boolean write(T data, File file, LoadOptions options);
}
