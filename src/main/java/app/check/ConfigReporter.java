/*
 * Sends a SOAP configuration report with the stored user id, the country record's five fields and
 * collected device values. It is an IntentActionHelper task. prepare() reads the user id and the
 * key file, wires a SoapCallback that forwards success, error and finish to the listener, and
 * fills the request. onComplete() then executes it, so prepare() must run first or request and
 * callback are still null.
 */
package app.check;

import android.content.Context;

import guard.AlertType;
import app.data.CountryCodeRecord;
import app.logging.ErrorLogger;
import app.params.DeviceValues;
import app.params.ParamKeys;
import app.params.ParamNames;
import app.params.SoapVersion;
import app.protect.CipherUtil;
import app.protect.StorageUtils;
import app.security.KeyFileStore;
import app.tasks.IntentActionHelper;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import soap.SoapCallback;
import soap.SoapRequestBuilder;
import soap.SoapRequestJob;

import java.io.IOException;
import java.util.ArrayList;

public final class ConfigReporter implements IntentActionHelper.TaskCallback {

    public final Context context;
    public final ResultCallbacks.ResultCallback listener;
    public final CountryCodeRecord deviceInfo;
    /**
     * Set only by prepare(); onComplete() reads it.
     */
    public SoapRequestBuilder request;
    public SoapCallback callback;

    public ConfigReporter(Context context, ResultCallbacks.ResultCallback listener, CountryCodeRecord deviceInfo) {
        this.context = context;
        this.listener = listener;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onComplete() {
        request.execute(callback);
    }

    // Builds the request; it is sent in onComplete().
    @Override
    public void prepare() {
        // Starts empty so that a failed read still lets the request be built, with this fallback
        // in place of the stored id.
        String userId = "";
        try {
            userId = StorageUtils.readUserId(context);
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(context, e);
            // A read failure is logged and alerted, but prepare() carries on instead of stopping.
            GuardWorker.showAlert(context, AlertType.STORAGE_READ_FAILED);
        }
        String key = "";
        try {
            key = KeyFileStore.getInstance(context).read();
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(context, e);
            GuardWorker.showAlert(context, AlertType.KEY_READ_FAILED);
        }

        // Each of the three methods forwards unchanged to the listener given in the constructor.
        callback = new SoapCallback() {
            @Override
            public void onSuccess(ArrayList<Object> result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };

        request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), SoapVersion.CONFIG_METHOD);
        request.dotNet = true;
        // The record's values go under the app key, which the first request of the process agrees: agreed here first.
        try {
            // Any failure while agreeing becomes an unchecked IllegalStateException, so prepare()
            // stops before any property is added.
            SoapRequestJob.agreeKey(request);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The user id goes through encryptAes, the record fields below through decodeWithAppKey
        // and the token through decodeWithKey; each field keeps its own routine.
        request.addProperty(ParamKeys.CONFIG_USER_ID, CipherUtil.encryptAes(userId, context));
        request.addProperty(ParamKeys.DISPLAY_NAME, CipherUtil.decodeWithAppKey(deviceInfo.displayName, context));
        request.addProperty(ParamKeys.DIAL_CODE, CipherUtil.decodeWithAppKey(deviceInfo.dialCode, context));
        request.addProperty(ParamKeys.COUNTRY_CODE, CipherUtil.decodeWithAppKey(deviceInfo.countryCode, context));
        request.addProperty(ParamKeys.PHONE_FORMAT, CipherUtil.decodeWithAppKey(deviceInfo.phoneFormat, context));
        request.addProperty(ParamKeys.TIME_ZONE, CipherUtil.decodeWithAppKey(deviceInfo.timeZone, context));
        // Fixed mode value 2, the same literal the other reporters in this package send as their
        // mode.
        request.addProperty(ParamKeys.CONFIG_MODE, 2);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        // The key file's contents go out as the token; if reading failed, the empty fallback from
        // above is sent instead.
        request.addProperty(ParamNames.TOKEN, CipherUtil.decodeWithKey(key, context));
    }
}
