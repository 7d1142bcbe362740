package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The gunzipped bytes of a gzip source; the gzip header is read on the first read.
 */
public final class BufferedByteSource extends InputStream {
    public final InputStream source;
    public InputStream gzip;

    public BufferedByteSource(InputStream source) {
        this.source = source;
    }

    private InputStream gzip() throws IOException {
        if (this.gzip == null) {
            this.gzip = new GZIPInputStream(this.source);
        }
        return this.gzip;
    }

    @Override
    public int read() throws IOException {
        return gzip().read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return gzip().read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
