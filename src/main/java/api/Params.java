package api;

public final class Params {
    public static final String hashes = "hashes";
    public static final String encryptedData = "encryptedData";
    public static final String requestType = "requestType";
    public static final String clientType = "clientType";
    public static final String deviceInfo = "deviceInfo";
    public static final String keyData = "keyData";
}
