/*
 * Sends a SOAP device-info report: a fixed mode, collected device values, the encrypted user id,
 * the three app credentials given to the constructor and the key-file token. As an
 * IntentActionHelper task, prepare() builds the callback and request, and onComplete() executes
 * them, so they must be called in that order. Unlike ConfigReporter, it agrees no key before
 * adding properties.
 */
package app.check;

import android.content.Context;

import guard.AlertType;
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

import java.io.IOException;
import java.util.ArrayList;

public final class DeviceInfoReporter implements IntentActionHelper.TaskCallback {

    public final ResultCallbacks.ResultCallback listener;
    public SoapRequestBuilder request;
    public SoapCallback callback;

    public final Context context;
    /**
     * Stored unchanged and passed through decodeWithAppKey only when the request is built, as are
     * appKey and secret below.
     */
    public final String appId;
    public final String appKey;
    public final String secret;

    public DeviceInfoReporter(ResultCallbacks.ResultCallback listener, Context context, String appId, String appKey, String secret) {
        this.listener = listener;
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
    }

    @Override
    public void onComplete() {
        request.execute(callback);
    }

    // Builds the request; it is sent in onComplete().
    @Override
    public void prepare() {
        // Built before the reads, so the forwarding listener is in place even if a read below
        // fails.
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

        // An IOException keeps this empty fallback, logs and alerts, and the request is still
        // built with it.
        String userId = "";
        try {
            userId = StorageUtils.readUserId(context);
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(context, e);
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

        request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), SoapVersion.DEVICE_INFO_METHOD);
        request.dotNet = true;
        // Same fixed mode literal 2 as the other reporters, here under INFO_MODE.
        request.addProperty(ParamKeys.INFO_MODE, 2);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        request.addProperty(ParamKeys.INFO_USER_ID, CipherUtil.encryptAes(userId, context));
        request.addProperty(ParamKeys.APP_ID, CipherUtil.decodeWithAppKey(appId, context));
        request.addProperty(ParamKeys.APP_KEY, CipherUtil.decodeWithAppKey(appKey, context));
        request.addProperty(ParamKeys.SECRET, CipherUtil.decodeWithAppKey(secret, context));
        // The token is the key file's contents, encoded with decodeWithKey as in ConfigReporter.
        request.addProperty(ParamNames.TOKEN, CipherUtil.decodeWithKey(key, context));
    }
}
