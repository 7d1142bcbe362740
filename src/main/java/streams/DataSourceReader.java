package streams;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads big-endian ints and whole byte runs from a source; running out of bytes throws EOFException.
 */
public final class DataSourceReader implements Closeable {
    public final DataInputStream in;

    public DataSourceReader(BufferedByteSource source) {
        this.in = new DataInputStream(source);
    }

    public int readInt() throws EOFException {
        try {
            return this.in.readInt();
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void readFully(byte[] buffer) throws EOFException {
        try {
            this.in.readFully(buffer);
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }
}
