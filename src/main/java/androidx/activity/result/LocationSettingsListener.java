package androidx.activity.result;

import com.google.android.gms.tasks.OnSuccessListener;

import app.check.LocationChecker;

// For LocationChecker: kind 5 is the answer of the location-settings check,
// which tells the waiting location callback (itself such a listener) that location is on (onLocationOn()).
public final class LocationSettingsListener implements LocationChecker.LocationCallback, OnSuccessListener<Object> {
    public final Object first;
    public final int kind;

    public LocationSettingsListener(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ((LocationSettingsListener) first).onLocationOn();
    }

    // Location is on. No screen in this tree waits on it.
    public final void onLocationOn() {
    }
}
