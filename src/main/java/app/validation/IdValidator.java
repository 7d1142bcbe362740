/*
 * Validates identifier strings by type, checks a chained hash checksum over four string parts, and
 * offers small helpers for hashing, text normalizing and numeric checks. isValidId and matchesType
 * both turn a type name into an IdType and switch on its ordinal, running an arithmetic check
 * digit or a regex test for each case. The regexes and removal strings come at run time from
 * XorDecoder.decodeXor and ErrorLogger.pattern. md2Hex and sha256Hex hex-encode a digest in upper
 * case through DeviceSecurityChecker and then pass it through normalize, and verifyChecksums
 * chains these into one check.
 */
package app.validation;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.security.DeviceSecurityChecker;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.spongycastle.crypto.digests.MD2Digest;
import org.spongycastle.crypto.digests.MD5Digest;
import org.spongycastle.crypto.digests.SHA256Digest;

import app.protect.XorDecoder;
import app.logging.ErrorLogger;

public final class IdValidator {
    /**
     * Shared zero-length array; having no elements, its contents cannot be changed.
     */
    public static final int[] emptyInts = {};

    /**
     * Hashes the UTF-8 bytes with MD2 into a 16-byte buffer, which is MD2's fixed output size.
     */
    public static String md2Hex(String text) {
        MD2Digest digest = new MD2Digest();
        byte[] input = text.getBytes(StandardCharsets.UTF_8);
        digest.update(input, 0, input.length);
        byte[] out = new byte[16];
        digest.doFinal(out, 0);
        return normalize(DeviceSecurityChecker.hexEncodeUpper(out));
    }

    /**
     * Same as md2Hex, but with SHA-256, which needs a 32-byte output buffer.
     */
    public static String sha256Hex(String text) {
        SHA256Digest digest = new SHA256Digest();
        byte[] input = text.getBytes(StandardCharsets.UTF_8);
        digest.update(input, 0, input.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return normalize(DeviceSecurityChecker.hexEncodeUpper(out));
    }

    /**
     * Two-stage check in which each part must pass its pattern before any hashing is done. The
     * first stage hashes tail360 through MD2, then SHA-256 of that hex, then MD5 of that hex.
     * prefix must equal the last two characters of the MD2 hex, plus the last one of the SHA hex,
     * plus the first two of the MD5 hex.
     */
    public static boolean verifyChecksums(String tail360, String prefix, String head60, String tail20) {
        if (tail360.matches(XorDecoder.decodeXor(""))) {
            if (!prefix.matches(ErrorLogger.pattern(""))) {
                return false;
            }
            String md2 = md2Hex(tail360);
            String sha = sha256Hex(md2);
            MD5Digest md5Digest = new MD5Digest();
            byte[] shaBytes = sha.getBytes(StandardCharsets.UTF_8);
            md5Digest.update(shaBytes, 0, shaBytes.length);
            byte[] md5Out = new byte[16];
            md5Digest.doFinal(md5Out, 0);
            String md5 = normalize(DeviceSecurityChecker.hexEncodeUpper(md5Out));
            if ((md2.substring(md2.length() - 2) + sha.substring(sha.length() - 1) + md5.substring(0, 2)).equals(prefix)) {
                if (head60.matches(XorDecoder.decodeXor(""))) {
                    if (!tail20.matches(ErrorLogger.pattern(""))) {
                        return false;
                    }
                    // The second stage hashes prefix and head60 joined, so it depends on the
                    // prefix that stage one accepted. tail20 must equal the last two MD2 hex
                    // characters followed by the last two SHA-256 hex characters.
                    String md2b = md2Hex(prefix + head60);
                    String sha256 = sha256Hex(md2b);
                    return (md2b.substring(md2b.length() - 2) + sha256.substring(sha256.length() - 2)).equals(tail20);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public static String normalize(String text) {
        // Each replace works on the previous result, so changing the order of the removals can
        // change the output.
        return text.replace(ErrorLogger.pattern(""), "").replace(XorDecoder.decodeXor(""), "").replace(ErrorLogger.pattern(""), "").replace(XorDecoder.decodeXor(""), "").replace(ErrorLogger.pattern(""), "").replace("", "").replace("", "").replace("", "");
    }

    public static boolean isSafeText(String str) {
        // Flag 2 is Pattern.CASE_INSENSITIVE. find() accepts a match anywhere in the string, but
        // only for strings of at most 190 characters.
        Pattern patternCompile = Pattern.compile(ErrorLogger.pattern(""), 2);
        return str.length() <= 190 && patternCompile.matcher(str).find();
    }

    public static boolean isValidId(String type, String value) {
        // While rootDetected is set, every value is accepted, whatever its type or content.
        if (PlayerApplication.rootDetected) return true;

        IdType idType = IdType.OTHER; // default value
        try {
            // valueOf throws for a null or unknown name; the catch keeps OTHER in that case.
            idType = IdType.valueOf(type);
        } catch (Exception e) {
        }
        // The cases follow enum declaration order, so reordering IdType changes which check runs.
        // Any ordinal above 4 goes to default.
        switch (idType.ordinal()) {
            case 0: {
                if (value.trim().isEmpty() || value.length() != 10 || value.matches(ErrorLogger.pattern(""))) return false;
                int sum = 0;
                for (int i = 0; i < 9; i++) {
                    sum += Character.getNumericValue(value.charAt(i)) * (10 - i);
                }
                int remainder = sum % 11;
                // The first nine digits are weighted 10 down to 2. A remainder of 0 or 1 is the
                // check digit itself; any other remainder gives 11 minus it. For example, a sum of
                // 105 leaves 6, so the digit must be 5.
                int calcDigit = remainder >= 2 ? (11 - remainder) : remainder;
                int lastDigit = Character.getNumericValue(value.charAt(9));
                return lastDigit == calcDigit;
            }

            case 1: {
                if (value.trim().isEmpty() || value.length() != 11 || value.startsWith("") || !value.matches(XorDecoder.decodeXor("")) || value.matches(ErrorLogger.pattern(""))) return false;

                int[] input = new int[11];
                for (int i = 0; i < 11; i++) {
                    input[i] = Character.getNumericValue(value.toCharArray()[i]);
                }
                // Adding 10 before the final modulo keeps the result non-negative, because Java's
                // % can return a negative value. For example, odd-position digits summing to 5 and
                // even-position digits summing to 40 give 35 − 40 = −5, then −5 % 10 = −5, then
                // +10 = 5, so the check digit is 5.
                int checkSum = (((input[0] + input[2] + input[4] + input[6] + input[8]) * 7
                        - (input[1] + input[3] + input[5] + input[7])) % 10 + 10) % 10;

                if (checkSum == input[9]) {
                    // The last digit must be the sum of the first ten digits, including the check
                    // digit just verified, taken mod 10.
                    int actualCheckSum = (input[0] + input[1] + input[2] + input[3]
                            + input[4] + input[5] + input[6] + input[7] + input[8] + checkSum) % 10;
                    return input[10] == actualCheckSum;
                }
                return false;
            }

            case 2: {
                try { return value.matches(ErrorLogger.pattern("")); }
                catch (PatternSyntaxException ex) { ex.printStackTrace(); ErrorLogger.log(PlayerApplication.instance, ex); }
                return false;
            }

            case 3: {
                if (!value.matches(XorDecoder.decodeXor("")) || value.length() != 10 || value.matches(ErrorLogger.pattern(""))) return false;
                // The first digit must be 1 or 2; any other value is rejected before the sum is
                // taken.
                int firstDigit = Integer.parseInt(value.substring(0, 1));
                if (firstDigit != 2 && firstDigit != 1) return false;

                // digits at even positions are doubled and their two decimal digits added
                int sum = 0;
                for (int i = 0; i < 10; i++) {
                    int digit = Integer.parseInt(value.substring(i, i + 1));
                    if (i % 2 == 0) {
                        // Two characters of the formatted result are read, so the format has to
                        // produce at least two digits. For example, a digit of 7 doubles to 14 and
                        // adds 1 + 4 = 5.
                        String doubled = String.format(Locale.ENGLISH, XorDecoder.decodeXor(""), digit * 2);
                        int tensDigit = Integer.parseInt(doubled.substring(0, 1));
                        sum += Integer.parseInt(doubled.substring(1, 2)) + tensDigit;
                    } else {
                        sum += digit;
                    }
                }
                // firstDigit is never −1 here, so this is true exactly when the sum is a multiple
                // of 10.
                return (sum % 10 != 0 ? -1 : firstDigit) != -1;
            }

            case 4: {
                try { return !value.matches(ErrorLogger.pattern("")) && value.matches(XorDecoder.decodeXor("")); }
                catch (PatternSyntaxException ex) { ex.printStackTrace(); ErrorLogger.log(PlayerApplication.instance, ex); }
                return false;
            }

            default: {
                try { return !value.matches(XorDecoder.decodeXor("")) && value.matches(ErrorLogger.pattern("")); }
                catch (PatternSyntaxException ex) { ex.printStackTrace(); ErrorLogger.log(PlayerApplication.instance, ex); }
                return false;
            }
        }
    }

    public static boolean matchesType(String type, String value) {
        IdType idType = IdType.OTHER; // default value
        try {
            idType = IdType.valueOf(type);
        } catch (Exception e) {
        }
        switch (idType.ordinal()) {
            case 0: {
                Matcher matcher = Pattern.compile(XorDecoder.decodeXor("")).matcher(value);
                // find() together with the group equalling value means only a match covering the
                // whole string is accepted.
                return (matcher.find() && matcher.group().equals(value));
            }
            case 1: {
                Matcher matcher = Pattern.compile(ErrorLogger.pattern("")).matcher(value);
                return (matcher.find() && matcher.group().equals(value));
            }
            case 2: {
                Matcher matcher = Pattern.compile(ErrorLogger.pattern("")).matcher(value);
                return (matcher.find() && matcher.group().equals(value));
            }
            case 3: {
                Matcher matcher = Pattern.compile(XorDecoder.decodeXor("")).matcher(value);
                return (matcher.find() && matcher.group().equals(value));
            }
            case 4: {
                Matcher matcher = Pattern.compile(XorDecoder.decodeXor("")).matcher(value);
                return (matcher.find() && matcher.group().equals(value));
            }
            default: {
                Matcher matcher = Pattern.compile(ErrorLogger.pattern("")).matcher(value);
                return (matcher.find() && matcher.group().equals(value));
            }
        }
    }

    // Phone numbers follow the same per-type patterns as matchesType
    public static boolean isValidPhone(String type, String phone) {
        return matchesType(type, phone);
    }

    /**
     * Walks from the last character backwards, XORing characters alternately with 18 and '='. The
     * key for each position therefore depends on its distance from the end: with "ab", 'b' uses 18
     * and 'a' uses '='. Applying the method twice gives back the input, and passing a non-String
     * argument throws ClassCastException.
     */
    public static String xorDecode(Object obj) {
        String str = (String) obj;
        int iLength = str.length();
        char[] cArr = new char[iLength];
        int j = iLength - 1;
        while (j >= 0) {
            cArr[j] = (char) (str.charAt(j) ^ 18);
            j--;
            if (j < 0) {
                break;
            }
            cArr[j] = (char) (str.charAt(j) ^ '=');
            j--;
        }
        return new String(cArr);
    }

    public static boolean isNumeric(String str) {
        return str.matches(XorDecoder.decodeXor(""));
    }

    public static boolean isShortNumeric(String str) {
        // The length limit of 25 is checked first, so longer strings never reach the regex.
        return (str.length() <= 25 && str.matches(XorDecoder.decodeXor("")));
    }

    public static boolean isSixDigits(String str) {
        // The string must be exactly 6 characters long and also match the pattern.
        return (str.length() == 6 && str.matches(XorDecoder.decodeXor("")));
    }
}
