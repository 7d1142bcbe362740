package com.jalvelin.balasplayer.otp;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import app.check.CallbackForwarder;
import app.check.EnvironmentConfig;
import app.check.ResultCallbacks;
import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import app.protect.CipherUtil;
import app.video.FlagViewModel;
import soap.SoapRequestBuilder;

// VerificationFragment's requests, for the address (the sign-in's token) it was opened with: verify sends the typed code, and
// once the server accepts it raises the activity's flag (the list behind reloads) and goes back; resend asks for a new code
// and starts a new countdown. The answers come under the app key (CipherUtil.encodeWithAppKey), led by their result code.
public final class CodeRequests {
    static final String VERIFIED = "7";

    public static void verify(VerificationFragment fragment) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.VERIFY_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.TOKEN, String.valueOf(VerificationFragment.argsOf(fragment).email));
        request.addProperty(ParamNames.CODE, String.valueOf(fragment.binding.content.codeInput.getText()));
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(fragment.requireContext()));
        request.execute(new CallbackForwarder(new ResultCallbacks.ResultCallback() {
            @Override
            public void onResult(ArrayList<Object> values) {
                if (fragment.getView() == null) {
                    return;
                }
                if (VERIFIED.equals(CipherUtil.encodeWithAppKey(String.valueOf(values.get(0)), fragment.requireContext()))) {
                    ((FlagViewModel) fragment.viewModelLazy.getValue()).flagState.setValue(true);
                    FragmentKt.findNavController(fragment).navigateUp();
                } else {
                    fragment.binding.content.codeInput.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100271));
                }
            }
        }));
    }

    public static void resend(VerificationFragment fragment) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.RESEND_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.TOKEN, String.valueOf(fragment.email));
        request.execute(new CallbackForwarder(new ResultCallbacks.ResultCallback() {
            @Override
            public void onResult(ArrayList<Object> values) {
                if (fragment.getView() != null
                        && VERIFIED.equals(CipherUtil.encodeWithAppKey(String.valueOf(values.get(0)), fragment.requireContext()))) {
                    VerificationFragment.restartCountdown(fragment);
                }
            }
        }));
    }
}
