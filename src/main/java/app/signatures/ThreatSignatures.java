package app.signatures;

/**
 * Values DeviceSecurityChecker looks for: phone numbers, file paths, text in property files and
 * directories. The lists themselves are not in the code, so they are empty here.
 */
public final class ThreatSignatures {
    public static String[] phoneNumbers = {};
    public static String[] filePaths = {};
    public static String[] contentSignatures = {};
    public static String[] suspiciousDirs = {};
}
