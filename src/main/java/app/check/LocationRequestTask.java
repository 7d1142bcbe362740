package app.check;

import android.content.Context;

import java.util.ArrayList;

import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import guard.AlertType;
import soap.SoapCallback;
import soap.SoapRequestBuilder;
import util.IntentActionHelper;

// Reports an alert of the guard checks to the server (SOAP), with the device data and the stored key (as stored:
// the device-key cipher may itself raise an alert, which must not feed back into this report);
// the answer goes to the callback: a reply to onResult, an error to onFailure, an empty end to onCancel.
public final class LocationRequestTask implements IntentActionHelper.TaskCallback {
    public final Context context;
    public final ResultCallbacks.ResultCallback listener;
    public final String key;
    public final AlertType alertType;
    public SoapRequestBuilder request;

    public LocationRequestTask(Context context, ResultCallbacks.ResultCallback listener, String key, AlertType alertType) {
        this.context = context;
        this.listener = listener;
        this.key = key;
        this.alertType = alertType;
    }

    @Override
    public void doInBackground() {
        request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.ALERT_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.ALERT, alertType.name());
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
        request.addProperty(ParamNames.TOKEN, key);
    }

    @Override
    public void onComplete() {
        request.execute(new SoapCallback() {
            @Override
            public void onSuccess(ArrayList<Object> results) {
                listener.onResult(results);
            }

            @Override
            public void onError(String errorMessage) {
                listener.onFailure(errorMessage);
            }

            @Override
            public void onFinish() {
                listener.onCancel();
            }
        });
    }
}
