package app.report;

import app.params.ServiceMethods;

public final class ReportConfig {
    public static final String METHOD_NAME = ServiceMethods.NAMESPACE + "Download";
}
