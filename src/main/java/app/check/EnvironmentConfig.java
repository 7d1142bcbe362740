package app.check;

import app.crypto.StringDecoder;
import app.validation.IdType;

public final class EnvironmentConfig {
    public static String environment;

    public static final String prodUrl;
    public static final String testUrl;

    // The same setting for the start-up server check (ConnectionCheckJob): it replaces the hidden probe address.
    public static String server(String address) {
        String server = System.getProperty("balasplayer.server");
        return server != null ? server : address;
    }

    public static String getBaseUrl() {
        // The server's address can be set (-Dbalasplayer.server=http://127.0.0.1:8089/), e.g. to the stand-in under stubs/.
        String server = System.getProperty("balasplayer.server");
        if (server != null) {
            return server;
        }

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
