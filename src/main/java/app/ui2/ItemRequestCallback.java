package app.ui2;

import com.jalvelin.balasplayer.otp.HostFragment;

import app.check.CallbackForwarder;
import app.check.EnvironmentConfig;
import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import data.BackgroundTask;
import remote.Api;
import soap.SoapRequestBuilder;

// Asks the server to activate by the code typed on the host screen, when no stored item has it.
public final class ItemRequestCallback implements BackgroundTask.Callback {
    public final HostFragment fragment;
    public final String name;
    public final Api.ResultListener callback;
    public SoapRequestBuilder request;

    public ItemRequestCallback(HostFragment fragment, String name, Api.ResultListener callback) {
        this.fragment = fragment;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void doInBackground() {
        request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.ACTIVATION_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.CODE, name);
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(fragment.requireContext()));
    }

    @Override
    public void onComplete() {
        request.execute(new CallbackForwarder(callback));
    }
}
