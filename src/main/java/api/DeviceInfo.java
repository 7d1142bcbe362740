package api;

import android.content.Context;

import app.params.DeviceValues;

public final class DeviceInfo {
    public static String collect(Context context) {
        return DeviceValues.collect(context);
    }
}
