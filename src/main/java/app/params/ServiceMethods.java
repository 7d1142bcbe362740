package app.params;

// SOAP actions of the app's server: the namespace, then the method (SoapRequestBuilder splits them at the last '/').
public final class ServiceMethods {
    public static final String NAMESPACE = "http://tempuri.org/";
    public static final String PACKAGE_METHOD = NAMESPACE + "Package";
    public static final String ALERT_METHOD = NAMESPACE + "Alert";
    public static final String LOGIN_METHOD = NAMESPACE + "Login";
    public static final String RESEND_METHOD = NAMESPACE + "ResendCode";
    public static final String VERIFY_METHOD = NAMESPACE + "Verify";
    public static final String ACTIVATION_METHOD = NAMESPACE + "Activation";
    public static final String KEY_EXCHANGE_METHOD = NAMESPACE + "KeyExchange";
    public static final String SYNC_METHOD = NAMESPACE + "Sync";
    public static final String CODES_METHOD = NAMESPACE + "Codes";
    public static final String CODE_METHOD = NAMESPACE + "RequestCode";
    public static final String PAGE_METHOD = NAMESPACE + "Page";
}
