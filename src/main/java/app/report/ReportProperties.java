package app.report;

public final class ReportProperties {
    public static final String PROPERTY_TYPE = "type";
    public static final String PROPERTY_CONTENT = "content";
    public static final String PROPERTY_SIZE = "size";
    public static final String PROPERTY_FLAG = "flag";
    public static final String PROPERTY_DEVICE = "device";
}
