package api;

import app.params.ServiceMethods;

public final class Methods {
    public static final String nativeLibCheck = ServiceMethods.NAMESPACE + "NativeLibCheck";
}
