package app.params;

import android.content.Context;
import android.os.Build;

// The device data sent with each report.
public final class DeviceValues {
    public static final String PACKAGE_SUFFIX = ".package";

    public static String collect(Context context) {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.SDK_INT + ";" + context.getPackageName();
    }
}
