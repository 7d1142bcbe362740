package streams;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class SourceFactory {
    public static InputStream source(InputStream in) {
        return new BufferedInputStream(in);
    }
}
