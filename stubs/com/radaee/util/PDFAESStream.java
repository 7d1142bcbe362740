// Stand-in for the Radaee PDF SDK's PDFAESStream (the SDK is not on Maven Central): reads a stored
// document and decrypts it with AES under the document's key (ECB, PKCS5 padding).
package com.radaee.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PDFAESStream {
    byte[] data;
    byte[] key;

    // reads the document's stream (a file's, or a content:// uri's through the ContentResolver)
    public boolean open(InputStream in, String key) throws IOException {
        this.data = in.readAllBytes();
        this.key = key.getBytes(StandardCharsets.UTF_8);
        return true;
    }

    public byte[] readAll() throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public void close() {
        data = null;
        key = null;
    }
}
