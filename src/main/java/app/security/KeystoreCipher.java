package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps secrets under the app's own AES key (AES-GCM; the 12-byte IV goes in front). The key is made once
 * and kept in the app's private preferences.
 */
public final class KeystoreCipher {
    private static KeystoreCipher instance;
    public final SecretKey key;
    public final Cipher cipher;

    private KeystoreCipher(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException {
        SharedPreferences prefs = context.getSharedPreferences("keystore", Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        byte[] raw;
        if (stored == null) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            prefs.edit().putString("key", Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        this.key = new SecretKeySpec(raw, "AES");
        this.cipher = Cipher.getInstance("AES/GCM/NoPadding");
    }

    public static synchronized KeystoreCipher getInstance(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException {
        if (instance == null) {
            instance = new KeystoreCipher(context);
        }
        return instance;
    }

    public synchronized byte[] encrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        this.cipher.init(Cipher.ENCRYPT_MODE, this.key, new GCMParameterSpec(128, iv));
        byte[] sealed = this.cipher.doFinal(data);
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    public synchronized byte[] decrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        this.cipher.init(Cipher.DECRYPT_MODE, this.key, new GCMParameterSpec(128, data, 0, 12));
        return this.cipher.doFinal(data, 12, data.length - 12);
    }
}
