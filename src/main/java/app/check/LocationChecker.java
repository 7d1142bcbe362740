/*
 * Makes sure location is on before start-up goes on. requestLocationSettings builds a
 * high-accuracy LocationRequest and a settings request with setAlwaysShow(true). If the provider
 * is already enabled, it calls the callback's onLocationOn at once. Otherwise it asks the
 * SettingsClient, routing success to the callback and failure to an owner callback holding this
 * checker. Any exception is logged and shown as a LOCATION_CHECK_FAILED alert whose positive
 * button ends the task. The context must be an AppCompatActivity.
 */
package app.check;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatActivity;

import app.crypto.DialogHelper;
import app.logging.ErrorLogger;
import app.protect.DialogType;
import app.security.DeviceSecurityChecker;
import app.validation.IdValidator;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public final class LocationChecker {
    /**
     * Serves as the system-service source, the settings client's context, the listeners' owner and
     * the Activity that the dialogs finish.
     */
    public final Context context;

    public LocationChecker(Context context) {
        this.context = context;
    }

    // Reports at once if the provider is on, otherwise asks the location settings to enable it.
    public final void requestLocationSettings(LocationCallback locationCallback) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(IdValidator.xorDecode(""));
            SettingsClient settingsClient = LocationServices.getSettingsClient(context);
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Preferred interval 10000 ms, fastest 2000 ms; these describe the request whose
            // settings are checked.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(2000);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(locationRequest).build();
            if (locationManager.isProviderEnabled(DeviceSecurityChecker.decodeText(""))) {
                ((androidx.activity.result.LocationSettingsListener) locationCallback).onLocationOn();
            } else {
                // Both listeners are bound to the activity, so they are removed when it stops.
                settingsClient.checkLocationSettings(settingsRequest).addOnSuccessListener((AppCompatActivity) context, new androidx.activity.result.LocationSettingsListener(locationCallback, 5)).addOnFailureListener((AppCompatActivity) context, new androidx.activity.result.OwnerCallbacks(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(context, ex);
            // The positive button finishes the whole task; the negative one leaves the screen as
            // it is.
            DialogHelper.showShareAlert(context, DialogType.LOCATION_CHECK_FAILED, new DialogHelper.DialogCallback() {
                @Override
                public void onPositive(DialogInterface i) {
                    ((Activity) context).finishAffinity();
                }

                @Override
                public void onNegative(DialogInterface i) {

                }
            });
        }
    }

    /**
     * Carries no methods; requestLocationSettings casts it to the concrete listener it needs.
     */
    public interface LocationCallback {}
}
