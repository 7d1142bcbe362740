package media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Reads a stored .cpvideo/.cpaudio file (file:// or content://) and decrypts it with the cipher, key and IV handed in.
public final class EncryptedDataSourceFactory implements DataSource.Factory {
    public final Cipher cipher;
    public final SecretKeySpec key;
    public final IvParameterSpec iv;
    public final Context context;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec key, IvParameterSpec iv, Context context) {
        this.cipher = cipher;
        this.key = key;
        this.iv = iv;
        this.context = context;
    }

    @Override
    public final DataSource createDataSource() {
        return new EncryptedDataSource(this);
    }

    public static final class EncryptedDataSource extends BaseDataSource {
        public final EncryptedDataSourceFactory factory;
        public InputStream stream;
        public Uri uri;
        public long bytesRemaining;
        public boolean opened;

        public EncryptedDataSource(EncryptedDataSourceFactory factory) {
            super(false);
            this.factory = factory;
        }

        @Override
        public final long open(DataSpec dataSpec) throws IOException {
            this.uri = dataSpec.uri;
            transferInitializing(dataSpec);
            InputStream input = "file".equals(this.uri.getScheme()) || this.uri.getScheme() == null
                    ? new java.io.FileInputStream(this.uri.getPath())
                    : this.factory.context.getContentResolver().openInputStream(this.uri);
            try {
                // Each open starts the cipher again, then skips the clear bytes before the wanted position
                this.factory.cipher.init(Cipher.DECRYPT_MODE, this.factory.key, this.factory.iv);
            } catch (GeneralSecurityException e) {
                input.close();
                throw new IOException(e);
            }
            this.stream = new CipherInputStream(input, this.factory.cipher);
            long toSkip = dataSpec.position;
            byte[] skipBuffer = new byte[4096];
            while (toSkip > 0) {
                int read = this.stream.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, toSkip));
                if (read < 0) {
                    throw new EOFException();
                }
                toSkip -= read;
            }
            this.bytesRemaining = dataSpec.length;
            this.opened = true;
            transferStarted(dataSpec);
            return this.bytesRemaining;
        }

        @Override
        public final int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (this.bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int wanted = this.bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(this.bytesRemaining, length);
            int read = this.stream.read(buffer, offset, wanted);
            if (read < 0) {
                return C.RESULT_END_OF_INPUT;
            }
            if (this.bytesRemaining != C.LENGTH_UNSET) {
                this.bytesRemaining -= read;
            }
            bytesTransferred(read);
            return read;
        }

        @Override
        public final Uri getUri() {
            return this.uri;
        }

        @Override
        public final void close() throws IOException {
            this.uri = null;
            try {
                if (this.stream != null) {
                    this.stream.close();
                }
            } finally {
                this.stream = null;
                if (this.opened) {
                    this.opened = false;
                    transferEnded();
                }
            }
        }
    }
}
