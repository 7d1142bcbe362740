package androidx.activity.result;

import com.google.android.gms.tasks.OnSuccessListener;

import app.check.LocationChecker;

// The app's merged lambda (R8) for LocationChecker: kind 5 is the answer of the location-settings check,
// which tells the waiting location callback (itself such a lambda) that location is on (b()).
public final class a_2 implements LocationChecker.LocationCallback, OnSuccessListener<Object> {
    public final Object first;
    public final int kind;

    public a_2(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        ((a_2) first).b();
    }

    // Location is on. No screen in this tree waits on it.
    public final void b() {
    }
}
