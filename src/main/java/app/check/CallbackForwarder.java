package app.check;

import java.util.ArrayList;

import soap.SoapCallback;

// Hands a SOAP request's answer on to a ResultCallback.
public final class CallbackForwarder implements SoapCallback {
    public final ResultCallbacks.ResultCallback callback;

    public CallbackForwarder(ResultCallbacks.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ArrayList<Object> results) {
        callback.onSuccess(results);
    }

    @Override
    public void onError(String errorMessage) {
        callback.onError(errorMessage);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
