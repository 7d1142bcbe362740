package app.security;

import org.spongycastle.jcajce.provider.digest.SHA3;
import org.spongycastle.util.encoders.Hex;

public final class Sha3Hasher {
    /**
     * @param input the byte array to hash
     * @return uppercase hex string of the SHA3-256 digest
     */
    public static String sha3Hex(byte[] input) {
        byte[] digest = new SHA3.Digest256().digest(input);
        return Hex.toHexString(digest).toUpperCase();
    }
}
