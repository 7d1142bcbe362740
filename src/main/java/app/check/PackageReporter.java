/*
 * Sends a SOAP package report: fixed mode and type values, the app's package name with a suffix,
 * collected device values and a token passed in by the caller. prepare() builds the forwarding
 * callback and the request, and onComplete() executes it. Unlike the other reporters, it reads no
 * files, so prepare() raises no storage alerts.
 */
package app.check;

import android.content.Context;

import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import app.protect.CipherUtil;
import app.tasks.IntentActionHelper;
import soap.SoapCallback;
import soap.SoapRequestBuilder;

import java.util.ArrayList;

public final class PackageReporter implements IntentActionHelper.TaskCallback {

    public SoapRequestBuilder soapRequest;
    public SoapCallback soapCallback;
    public final ResultCallbacks.ResultCallback resultCallback;
    public final Context context;
    /**
     * Supplied by the caller and encoded with decodeWithKey as the TOKEN property.
     */
    public final String token;

    public PackageReporter(ResultCallbacks.ResultCallback resultCallback, Context context, String token) {
        this.resultCallback = resultCallback;
        this.context = context;
        this.token = token;
    }

    @Override
    public void onComplete() {
        soapRequest.execute(soapCallback);
    }

    // Builds the request; it is sent in onComplete().
    @Override
    public void prepare() {
        soapCallback = new SoapCallback(){

            @Override
            public void onSuccess(ArrayList<Object> result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                resultCallback.onError(error);
            }

            @Override
            public void onFinish() {
                resultCallback.onFinish();
            }

        };
        soapRequest = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.PACKAGE_METHOD);
        soapRequest.dotNet = true;
        // Mode and type are both the fixed literal 2.
        soapRequest.addProperty(ParamNames.PACKAGE_MODE, 2);
        soapRequest.addProperty(ParamNames.PACKAGE_TYPE, 2);
        // The package name and DeviceValues.PACKAGE_SUFFIX are joined before encoding, so the
        // suffix is part of the encoded value.
        soapRequest.addProperty(ParamNames.PACKAGE_NAME, CipherUtil.decodeWithKey(context.getPackageName() + DeviceValues.PACKAGE_SUFFIX, context));
        soapRequest.addProperty(ParamNames.PACKAGE_DEVICE, DeviceValues.collect(context));
        soapRequest.addProperty(ParamNames.TOKEN, CipherUtil.decodeWithKey(token, context));
    }

}
