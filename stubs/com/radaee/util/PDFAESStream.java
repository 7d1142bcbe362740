// Stand-in for the Radaee PDF SDK's PDFAESStream (the SDK is not on Maven Central): reads a stored
// document file and decrypts it with AES under the document's key (ECB, PKCS5 padding).
package com.radaee.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PDFAESStream {
    File file;
    byte[] key;

    public boolean open(String path, String key) {
        this.file = new File(path);
        this.key = key.getBytes(StandardCharsets.UTF_8);
        return file.canRead();
    }

    public byte[] readAll() throws IOException, GeneralSecurityException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public void close() {
        file = null;
        key = null;
    }
}
