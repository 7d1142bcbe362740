package app.check;

import android.content.Context;

import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import app.store.IntentActionHelper;
import soap.SoapRequestBuilder;

// The sign-in request: the phone number (and the id of the login type) asks the server for a one-time code.
public final class LoginRequestTask implements IntentActionHelper.TaskCallback {
    public final ResultCallbacks.ResultCallback callback;
    public final Context context;
    public final String loginType;
    public final String id;
    public final String phone;
    public SoapRequestBuilder request;

    public LoginRequestTask(ResultCallbacks.ResultCallback callback, Context context, String loginType, String id, String phone) {
        this.callback = callback;
        this.context = context;
        this.loginType = loginType;
        this.id = id;
        this.phone = phone;
    }

    @Override
    public void runInBackground() {
        request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.LOGIN_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.PHONE, phone);
        request.addProperty(ParamNames.LOGIN_TYPE, loginType);
        request.addProperty(ParamNames.ID, id);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(context));
    }

    @Override
    public void onComplete() {
        request.execute(new CallbackForwarder(callback));
    }
}
