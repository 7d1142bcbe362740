package com.jalvelin.balasplayer.otp;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import com.jalvelin.balasplayer.R;

import app.check.ResultCallbacks;
import app.protect.CipherUtil;
import app.result.ResultCode;
import app.video.FlagViewModel;

// VerificationFragment's requests, for the address (the sign-in's token) it was opened with, through the code check's own
// requests (ResultCallbacks; no number is known here): verify sends the typed code, and once the server accepts it raises the
// activity's flag (the list behind reloads) and goes back; resend asks for a new code and starts a new countdown. The answers
// come under the app key (CipherUtil.encodeWithAppKey), led by their result code.
public final class CodeRequests {
    public static void verify(VerificationFragment fragment) {
        String code = String.valueOf(fragment.binding.content.codeInput.getText());
        String token = String.valueOf(VerificationFragment.argsOf(fragment).email);
        ResultCallbacks.sendVerification(fragment.requireContext(), code, "", "", "", token, new ResultCallbacks.ResultCallback() {
            @Override
            public void onResult(ArrayList<Object> values) {
                if (fragment.getView() == null) {
                    return;
                }
                if (String.valueOf(ResultCode.VERIFIED.code).equals(CipherUtil.encodeWithAppKey(String.valueOf(values.get(0)), fragment.requireContext()))) {
                    ((FlagViewModel) fragment.viewModelLazy.getValue()).flagState.setValue(true);
                    FragmentKt.findNavController(fragment).navigateUp();
                } else {
                    fragment.binding.content.codeInput.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.statusError));
                }
            }
        });
    }

    public static void resend(VerificationFragment fragment) {
        ResultCallbacks.resend(String.valueOf(fragment.email), "", "", "", "", new ResultCallbacks.ResultCallback() {
            @Override
            public void onResult(ArrayList<Object> values) {
                if (fragment.getView() != null
                        && String.valueOf(ResultCode.VERIFIED.code).equals(CipherUtil.encodeWithAppKey(String.valueOf(values.get(0)), fragment.requireContext()))) {
                    VerificationFragment.restartCountdown(fragment);
                }
            }
        });
    }
}
