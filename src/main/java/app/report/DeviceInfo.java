package app.report;

import android.content.Context;

import app.params.DeviceValues;

public final class DeviceInfo {
    public static String getDeviceId(Context context) {
        return DeviceValues.collect(context);
    }
}
