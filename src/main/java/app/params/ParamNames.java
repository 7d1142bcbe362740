package app.params;

public final class ParamNames {
    public static final String DEVICE = "device";
    public static final String TOKEN = "token";
    public static final String ALERT = "alert";
    public static final String PHONE = "phone";
    public static final String LOGIN_TYPE = "loginType";
    public static final String ID = "id";
    public static final String KEY = "key";
    public static final String CODE = "code";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String PHONE_FORMAT = "phoneFormat";
    public static final String FLAG = "flag";
    public static final String SOURCE_ID = "sourceId";
    public static final String PACKAGE_MODE = "packageMode";
    public static final String PACKAGE_TYPE = "packageType";
    public static final String PACKAGE_NAME = "packageName";
    public static final String PACKAGE_DEVICE = "packageDevice";
    public static final String KEY_X = "keyX";
    public static final String KEY_Y = "keyY";
}
