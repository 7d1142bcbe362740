package model;

// Hidden system-service name; the hidden text is not decoded, the argument comes back as it is.
public final class ServiceKeys {
    public static String resolve(String value) {
        return value;
    }
}
