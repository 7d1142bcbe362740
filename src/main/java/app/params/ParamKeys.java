package app.params;

public final class ParamKeys {
    public static final String CONFIG_USER_ID = "configUserId";
    public static final String DISPLAY_NAME = "displayName";
    public static final String DIAL_CODE = "dialCode";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String PHONE_FORMAT = "phoneFormat";
    public static final String TIME_ZONE = "timeZone";
    public static final String CONFIG_MODE = "configMode";
    public static final String INFO_MODE = "infoMode";
    public static final String INFO_USER_ID = "infoUserId";
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";
    public static final String SECRET = "secret";
}
