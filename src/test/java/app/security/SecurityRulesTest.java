package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.util.encoders.Hex;

import app.checksum.ChecksumCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurityRulesTest {

    @Test
    public void ecdhGivesBothSidesTheSameKeys() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EcdhKeyExchange.generateKeyPair();
        AsymmetricCipherKeyPair first = EcdhKeyExchange.keyPair;
        BigInteger firstX = EcdhKeyExchange.publicKeyX;
        BigInteger firstY = EcdhKeyExchange.publicKeyY;
        EcdhKeyExchange.generateKeyPair();
        BigInteger secondX = EcdhKeyExchange.publicKeyX;
        BigInteger secondY = EcdhKeyExchange.publicKeyY;

        EcdhKeyExchange.deriveSharedKeys(firstX.toString(), firstY.toString(), context);
        String enc = EcdhKeyExchange.encodeEncKey(context);
        String mac = EcdhKeyExchange.encodeMacKey(context);
        EcdhKeyExchange.keyPair = first;
        EcdhKeyExchange.deriveSharedKeys(secondX.toString(), secondY.toString(), context);

        assertEquals(enc, EcdhKeyExchange.encodeEncKey(context));
        assertEquals(mac, EcdhKeyExchange.encodeMacKey(context));
        assertEquals(16, android.util.Base64.decode(enc, 0).length);
        assertNotEquals(enc, mac);
        // The keys are kept wrapped, never in the clear
        assertFalse(Arrays.equals(android.util.Base64.decode(enc, 0), EcdhKeyExchange.encKey));
        EcdhKeyExchange.encKey = null; // a key agreed with no server: the next request agrees its own
    }

    @Test
    public void sha3MatchesKnownDigest() {
        assertEquals("3A985DA74FE225B2045C172D6BD390BD855F086E3E9D525B46BFE24511431532",
                Sha3Hasher.sha3Hex("abc".getBytes()));
    }

    @Test
    public void fileHashCoversFirstAndLastChunk() throws Exception {
        File small = File.createTempFile("small", ".bin");
        Files.write(small.toPath(), "abcd".getBytes());
        // Under 16 KiB the two halves make up the whole file
        assertEquals("88D4266FD4E6338D13B845FCF289579D209C897823B9217DA3E161936F031589", FileHasher.hashFile(small));

        byte[] content = new byte[20000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        File big = File.createTempFile("big", ".bin");
        Files.write(big.toPath(), content);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(content, 0, 8192);
        sha.update(content, content.length - 8192, 8192);
        String expected = Hex.toHexString(sha.digest()).toUpperCase();
        assertEquals(expected, FileHasher.hashFile(big));
        content[10000] ^= 1;
        Files.write(big.toPath(), content);
        assertEquals(expected, FileHasher.hashFile(big));

        String[] result = new String[2];
        ChecksumCallback callback = new ChecksumCallback() {
            @Override
            public void onChecksumReady(String sha256) {
                result[0] = sha256;
            }

            @Override
            public void onChecksumFailed() {
                result[1] = "failed";
            }
        };
        FileHasher.hashFileAsync(big, callback);
        for (int i = 0; i < 1500 && result[0] == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, result[0]);
        FileHasher.hashFileAsync(new File(big.getPath() + ".missing"), callback);
        assertEquals("failed", result[1]);
    }
}
