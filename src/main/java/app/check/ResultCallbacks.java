package app.check;

import android.content.Context;

import java.util.ArrayList;

import app.data.CountryCodeRecord;
import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import soap.SoapRequestBuilder;

// Answers of the app's server requests. Its users name the answers in several ways; each one they don't use does nothing.
public final class ResultCallbacks {

    public interface ResultCallback {
        default void onResult(ArrayList<Object> results) {
        }

        // A reply: the requests call onSuccess, which hands it to the names the other callbacks use.
        default void onSuccess(ArrayList<Object> results) {
            onResult(results);
            onResponse(results);
            onResponseReceived(results);
        }

        default void onResponseReceived(ArrayList<Object> results) {
        }

        default void onResponse(ArrayList<Object> results) {
        }

        default void onFailure() {
        }

        default void onFailure(String message) {
        }

        default void onError() {
        }

        // A failure: the requests call onError, which hands it to the name the other callbacks use.
        default void onError(String message) {
            onFailure(message);
        }

        default void onCancel() {
        }

        default void onCancelled() {
        }

        // A reply with no values: the requests call onFinish, which hands it to the names the other callbacks use.
        default void onFinish() {
            onFailure();
            onCancel();
            onCancelled();
            onAbort();
        }

        default void onAbort() {
        }
    }

    // The state a list's sync reaches when every request has answered (INSTANCE), or when its request failed (FAILED).
    // An enum: ui2.ViewStateObserver maps it by ordinal (HomeListFragment.SwitchMaps).
    public enum State {
        INSTANCE, FAILED
    }

    // Asks the server for the key of a content item (its activation).
    public static void request(Context context, long id, String key, ResultCallback callback) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.ACTIVATION_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.ID, String.valueOf(id));
        request.addProperty(ParamNames.KEY, key);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        request.execute(new CallbackForwarder(callback));
    }

    // Asks for a one-time code for the number typed on the code-request screen (LaunchActivity), in the confirmed country record.
    public static void requestCode(Context context, CountryCodeRecord country, String sourceId, ResultCallback callback) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.CODE_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.COUNTRY_CODE, String.valueOf(country.countryCode));
        request.addProperty(ParamNames.PHONE_FORMAT, String.valueOf(country.phoneFormat));
        request.addProperty(ParamNames.FLAG, String.valueOf(country.flagResId));
        request.addProperty(ParamNames.SOURCE_ID, sourceId);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        request.execute(new CallbackForwarder(callback));
    }

    // Asks for a new one-time code for the number the verification screen was opened for.
    public static void submit(VerificationActivity activity, String countryCode, String phoneFormat, String flag, String sourceId, ResultCallback callback) {
        resend(String.valueOf(activity.token), countryCode, phoneFormat, flag, sourceId, callback);
    }

    // Asks for a new one-time code for a sign-in's token (the verification screen's, or a code of the codes list).
    public static void resend(String token, String countryCode, String phoneFormat, String flag, String sourceId, ResultCallback callback) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.RESEND_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.TOKEN, token);
        request.addProperty(ParamNames.COUNTRY_CODE, countryCode);
        request.addProperty(ParamNames.PHONE_FORMAT, phoneFormat);
        request.addProperty(ParamNames.FLAG, flag);
        request.addProperty(ParamNames.SOURCE_ID, sourceId);
        request.execute(new CallbackForwarder(callback));
    }

    // Sends the typed one-time code with the token of the sign-in.
    public static void sendVerification(Context context, String code, String countryCode, String phoneFormat, String sourceId, String token, ResultCallback callback) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.VERIFY_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.TOKEN, token);
        request.addProperty(ParamNames.CODE, code);
        request.addProperty(ParamNames.COUNTRY_CODE, countryCode);
        request.addProperty(ParamNames.PHONE_FORMAT, phoneFormat);
        request.addProperty(ParamNames.SOURCE_ID, sourceId);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        request.execute(new CallbackForwarder(callback));
    }
}
