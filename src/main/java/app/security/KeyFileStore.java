package app.security;

import android.content.Context;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.protect.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * The key file in the app's private storage: the token of the sign-in, which the sign-in stores (StorageUtils) and
 * the reports send. The app's stored cipher (AES under the KeystoreCipher key) is ready as soon as the class is used:
 * CipherUtil.encryptAes reads it whether or not the store was opened.
 */
public final class KeyFileStore {
    public static Cipher cipher = openCipher(PlayerApplication.instance);
    private static KeyFileStore instance;
    public final File file;

    private KeyFileStore(File file) {
        this.file = file;
    }

    public static synchronized KeyFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new KeyFileStore(new File(context.getFilesDir(), StorageUtils.TOKEN_FILE));
        }
        return instance;
    }

    private static Cipher openCipher(Context context) {
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, KeystoreCipher.getInstance(context).key);
            return aes;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The stored key; fails when none has been stored yet
    public String read() throws IOException {
        return new String(Files.readAllBytes(this.file.toPath()), StandardCharsets.UTF_8);
    }
}
