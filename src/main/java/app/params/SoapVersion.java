package app.params;

public final class SoapVersion {
    public static final String CONFIG_METHOD = ServiceMethods.NAMESPACE + "Config";
    public static final String DEVICE_INFO_METHOD = ServiceMethods.NAMESPACE + "DeviceInfo";
}
