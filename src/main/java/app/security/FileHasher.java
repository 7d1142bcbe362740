package app.security;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Executors;

import org.spongycastle.jcajce.provider.digest.SHA256;
import org.spongycastle.util.encoders.Hex;

import app.checksum.ChecksumCallback;

public final class FileHasher {

    public static final class HashTask extends AsyncTask<Void, Void, Void> {
        public final HashCallback callback;
        public byte[] digest;
        public RandomAccessFile file;

        public HashTask(File file, HashCallback hashCallback) {
            this.callback = hashCallback;
            try {
                this.file = new RandomAccessFile(file, "r");
            } catch (FileNotFoundException e) {
                hashCallback.onHashFailed();
                e.printStackTrace();
            }
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void[] params) {
            // the failure was already reported by the constructor
            if (this.file == null) {
                return null;
            }
            MessageDigest sha256 = new SHA256.Digest();
            byte[] buffer = new byte[8192];
            try {
                if (this.file.length() < 16384) {
                    buffer = new byte[((int) this.file.length()) / 2];
                }
                this.file.seek(0L);
                int read = this.file.read(buffer);
                sha256.update(buffer, 0, read);
                this.file.seek(this.file.length() - buffer.length);
                int read2 = this.file.read(buffer);
                sha256.update(buffer, 0, read2);
                this.file.close();
                this.digest = sha256.digest();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.file == null) {
                return;
            }
            try {
                this.file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] hash = this.digest;
            if (hash != null) {
                this.callback.onHashReady(new String(Hex.encode(hash), StandardCharsets.UTF_8).toUpperCase());
            } else {
                this.callback.onHashFailed();
            }
        }

        public interface HashCallback {
            void onHashReady(String hash);

            void onHashFailed();
        }
    }

    @RequiresApi(api = 21)
    public static String hashContentUri(Context context, Uri uri) {
        try {
            ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (openFileDescriptor != null) {
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                MessageDigest sha256 = new SHA256.Digest();
                byte[] buffer = new byte[8192];
                long lseek = Os.lseek(fileDescriptor, 0L, OsConstants.SEEK_END);
                if (lseek < 16384) {
                    buffer = new byte[((int) lseek) / 2];
                }
                Os.lseek(fileDescriptor, 0L, OsConstants.SEEK_SET);
                sha256.update(buffer, 0, Os.read(fileDescriptor, buffer, 0, buffer.length));
                Os.lseek(fileDescriptor, lseek - buffer.length, OsConstants.SEEK_SET);
                sha256.update(buffer, 0, Os.read(fileDescriptor, buffer, 0, buffer.length));
                byte[] digest = sha256.digest();
                openFileDescriptor.close();
                return new String(Hex.encode(digest), StandardCharsets.UTF_8).toUpperCase();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String hashFile(File file) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
            MessageDigest sha256 = new SHA256.Digest();
            byte[] buffer = new byte[8192];
            if (randomAccessFile.length() < 16384) {
                buffer = new byte[((int) randomAccessFile.length()) / 2];
            }
            randomAccessFile.seek(0L);
            int read = randomAccessFile.read(buffer);
            sha256.update(buffer, 0, read);
            randomAccessFile.seek(randomAccessFile.length() - buffer.length);
            int read2 = randomAccessFile.read(buffer);
            sha256.update(buffer, 0, read2);
            randomAccessFile.close();
            byte[] digest = sha256.digest();
            return new String(Hex.encode(digest), StandardCharsets.UTF_8).toUpperCase();
        }
    }

    public static synchronized void hashFileAsync(File file, ChecksumCallback checksumCallback) {
        HashTask.HashCallback callback = new HashTask.HashCallback() {
            @Override
            public void onHashReady(String hash) {
                checksumCallback.onChecksumReady(hash);
            }

            @Override
            public void onHashFailed() {
                checksumCallback.onChecksumFailed();
            }
        };
        new HashTask(file, callback).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }
}
