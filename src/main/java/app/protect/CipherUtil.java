/*
 * Turns strings into protected forms for server requests. The forms are keyed either on the device
 * identity string or on two keys from the ECDH exchange joined together. encryptAes layers two
 * ciphers: the shared cipher in KeyFileStore, then one keyed on the identity string with a fresh
 * IV, and it returns Base64 text. The hash reporter uses these helpers to protect each library
 * hash and the payload fields it sends.
 */
package app.protect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.crypto.StringDecoder;
import app.identity.DeviceIdentity;
import app.security.EcdhKeyExchange;
import app.security.KeyFileStore;
import logging.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {

    public static String encodeWithKey(Context context, String data) {
        // The identity string is fetched on every call, so its value at call time decides the
        // result.
        return Checks.encode(DeviceIdentity.getIdentityString(context), data);
    }

    // Encrypts the text with the stored cipher, then again under a device-derived key;
    // the random IV is written in front of the ciphertext.
    public static String encryptAes(String plainText, Context context) {
        // This is only a fallback. It is sent through the second stage if the first cipher throws,
        // so a first-stage failure still yields output instead of aborting.
        String encrypted = StringDecoder.Companion.decode(StringDecoder.Companion.lookup(153));
        try {
            // KeyFileStore.cipher must already be initialised for encryption. Only padding and
            // block-size errors are caught here, so other failures propagate.
            encrypted = Base64.encodeToString(KeyFileStore.cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
        }
        // The identity string must have at least 32 characters, or substring throws outside any
        // catch. The first 32 characters form the key, giving 32 key bytes when they are ASCII.
        byte[] keyBytes = DeviceIdentity.getIdentityString(context).substring(0, 32).getBytes(StandardCharsets.UTF_8);
        byte[] ivBytes = new byte[16];
        // A new random 16-byte IV is drawn on each call, so the same input encrypts differently
        // each time.
        new SecureRandom().nextBytes(ivBytes);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, StringDecoder.Companion.decode(StringDecoder.Companion.lookup(7)));
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream)) {
            @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance(StringDecoder.Companion.decode(StringDecoder.Companion.lookup(8)));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey, ivSpec);
            byte[] encryptedBytes = cipher.doFinal(encrypted.getBytes(StandardCharsets.UTF_8));
            // The output layout is the 16 IV bytes followed by the ciphertext. A reader must split
            // off the first 16 bytes after Base64-decoding.
            dataOutputStream.write(ivBytes, 0, 16);
            dataOutputStream.write(encryptedBytes, 0, encryptedBytes.length);
            return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | IOException e) {
            e.printStackTrace();
            ErrorLogger.log(PlayerApplication.instance, e);
            // On any crypto or stream failure, the caller receives the same fallback string as
            // above, not a partial result.
            return StringDecoder.Companion.decode(StringDecoder.Companion.lookup(153));
        }
    }

    public static String decodeWithKey(String data, Context context) {
        // This is the inverse direction of encodeWithKey and uses the same identity-string key.
        return Checks.decode(DeviceIdentity.getIdentityString(context), data);
    }

    public static String encodeWithAppKey(String message, Context context) {
        // The key is the encryption-key encoding followed by the MAC-key encoding. The decoding
        // method below must join them in the same order.
        return Checks.encode(EcdhKeyExchange.encodeEncKey(context) + EcdhKeyExchange.encodeMacKey(context), message);
    }

    public static String decodeWithAppKey(String data, Context context) {
        return Checks.decode(EcdhKeyExchange.encodeEncKey(context) + EcdhKeyExchange.encodeMacKey(context), data);
    }

    // A value that goes out under the app key, the direction in which the reports send theirs (decodeWithAppKey).
    public static String encryptValue(String value, Context context) {
        return decodeWithAppKey(value, context);
    }

    // XORs characters from the end, alternating between two keys.
    public static String unscramble(Object obj) {
        String str = (String) obj;
        char[] cArr = new char[str.length()];
        int length = cArr.length - 1;
        while (true) {
            if (length >= 0) {
                int i = length - 1;
                // Same two-key scheme as AppContextHolder.xorDecode, with 86 on the last index and
                // 82 on the one before it, alternating downward.
                cArr[length] = (char) (str.charAt(length) ^ 86);
                if (i >= 0) {
                    length = i - 1;
                    cArr[i] = (char) (str.charAt(i) ^ 82);
                } else {
                    return new String(cArr);
                }
            } else {
                return new String(cArr);
            }
        }
    }
}
