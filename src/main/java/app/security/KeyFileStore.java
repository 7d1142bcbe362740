package app.security;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * The key file in the app's private storage. Opening the store also readies the app's stored cipher
 * (AES under the KeystoreCipher key) for encrypting.
 */
public final class KeyFileStore {
    public static Cipher cipher;
    private static KeyFileStore instance;
    public final File file;

    private KeyFileStore(File file) {
        this.file = file;
    }

    public static synchronized KeyFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyFileStore(new File(context.getFilesDir(), "key"));
            try {
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.ENCRYPT_MODE, KeystoreCipher.getInstance(context).key);
                cipher = aes;
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    // The stored key; fails when none has been stored yet
    public String read() throws IOException {
        return new String(Files.readAllBytes(this.file.toPath()), StandardCharsets.UTF_8);
    }
}
