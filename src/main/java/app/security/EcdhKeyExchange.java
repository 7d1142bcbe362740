package app.security;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.asn1.nist.NISTNamedCurves;
import org.spongycastle.asn1.sec.SECObjectIdentifiers;
import org.spongycastle.asn1.x9.X9ECParameters;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.agreement.ECDHBasicAgreement;
import org.spongycastle.crypto.generators.ECKeyPairGenerator;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.ECKeyGenerationParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public final class EcdhKeyExchange {
    public static final X9ECParameters curveParams;
    public static final ECDomainParameters domainParams;
    public static byte[] encKey;
    public static AsymmetricCipherKeyPair keyPair;
    public static byte[] macKey;
    public static BigInteger publicKeyX;
    public static BigInteger publicKeyY;

    static {
        Security.addProvider(new BouncyCastleProvider());
        X9ECParameters byOID = NISTNamedCurves.getByOID(SECObjectIdentifiers.secp521r1);
        curveParams = byOID;
        domainParams = new ECDomainParameters(byOID.getCurve(), byOID.getG(), byOID.getN(), byOID.getH());
    }

    public static String encodeMacKey(Context context) {
        try {
            return Base64.encodeToString(KeystoreCipher.getInstance(context).decrypt(macKey), 2);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeEncKey(Context context) {
        try {
            return Base64.encodeToString(KeystoreCipher.getInstance(context).decrypt(encKey), 2);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void generateKeyPair() {
        ECKeyPairGenerator eCKeyPairGenerator = new ECKeyPairGenerator();
        eCKeyPairGenerator.init(new ECKeyGenerationParameters(domainParams, new SecureRandom()));
        AsymmetricCipherKeyPair generateKeyPair = eCKeyPairGenerator.generateKeyPair();
        keyPair = generateKeyPair;
        publicKeyX = ((ECPublicKeyParameters) generateKeyPair.getPublic()).getQ().getAffineXCoord().toBigInteger();
        publicKeyY = ((ECPublicKeyParameters) keyPair.getPublic()).getQ().getAffineYCoord().toBigInteger();
    }

    public static void deriveSharedKeys(String str, String str2, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        BigInteger pointX = new BigInteger(str);
        BigInteger pointY = new BigInteger(str2);
        ECDHBasicAgreement eCDHBasicAgreement = new ECDHBasicAgreement();
        eCDHBasicAgreement.init(keyPair.getPrivate());
        byte[] sharedSecret = eCDHBasicAgreement.calculateAgreement(new ECPublicKeyParameters(curveParams.getCurve().createPoint(pointX, pointY), domainParams)).toByteArray();
        byte[] copyOfRange = Arrays.copyOfRange(sharedSecret, 0, 16);
        encKey = KeystoreCipher.getInstance(context).encrypt(copyOfRange);
        macKey = KeystoreCipher.getInstance(context).encrypt(Arrays.copyOfRange(sharedSecret, 16, 32));
    }
}
