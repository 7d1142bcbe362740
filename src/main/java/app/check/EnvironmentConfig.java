package app.check;

import app.crypto.StringDecoder;
import app.validation.IdType;

public final class EnvironmentConfig {
    public static String environment;

    public static final String prodUrl;
    public static final String testUrl;

    public static String getBaseUrl() {

        return new StringBuilder()
                .insert(0, StringDecoder.decryptLocal(StringDecoder.formatIndex(76)))
                .append(environment.equals(IdType.PRODUCTION.name()) ? prodUrl : testUrl)
                .append(StringDecoder.decryptLocal(StringDecoder.formatIndex(75))).toString();
    }

    static {
        environment = IdType.PRODUCTION.name();
        prodUrl = StringDecoder.decryptLocal(StringDecoder.formatIndex(135));
        testUrl = StringDecoder.decryptLocal(StringDecoder.formatIndex(134));
    }
}
