/*
 * Submits the entered verification code. On a click it checks every captured value, disables the
 * submit button and shows the progress bar. It then passes the input text and the host's token,
 * with the country, format and source values, to ResultCallbacks.sendVerification, which reports
 * back through the supplied callback.
 */
package app.ui;

import android.view.View;

import app.check.ResultCallbacks;
import app.protect.Checks;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import debug.DebugLog;
import ui.binding.VerificationBinding;

public final class CodeVerifyClickListener implements View.OnClickListener {
    public final VerificationActivity host;
    public final String countryCode;
    public final String phoneFormat;
    public final String sourceId;
    public final VerificationActivity.VerificationCallback callback;

    @Override
    public void onClick(View view) {
        Checks.require(host, DebugLog.decode(""));
        Checks.require(countryCode, EnvironmentChecker.decode(""));
        Checks.require(phoneFormat, DebugLog.decode(""));
        Checks.require(sourceId, EnvironmentChecker.decode(""));
        Checks.require(callback, DebugLog.decode(""));

        // host.binding is read again before each use, and each read is checked. A null binding or
        // token stops the click through Checks.fail, and throw null then raises a
        // NullPointerException if that call returns.
        VerificationBinding binding = host.binding;
        if (binding == null) {
            Checks.fail(EnvironmentChecker.decode(""));
            throw null;
        }

        // The button is disabled before the request goes out, so repeated taps cannot send the
        // code again while it stays disabled.
        binding.submitButton.setEnabled(false);
        binding = host.binding;
        if (binding == null) {
            Checks.fail(DebugLog.decode(""));
            throw null;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        binding = host.binding;
        if (binding == null) {
            Checks.fail(EnvironmentChecker.decode(""));
            throw null;
        }

        String input = String.valueOf(binding.codeInput.getText());
        String token = host.token;
        if (token == null) {
            Checks.fail(DebugLog.decode(""));
            throw null;
        }

        ResultCallbacks.sendVerification(host, input, countryCode, phoneFormat, sourceId, token, callback);
    }

    public CodeVerifyClickListener(VerificationActivity host, String countryCode, String phoneFormat, String sourceId, VerificationActivity.VerificationCallback callback) {
        this.host = host;
        this.countryCode = countryCode;
        this.phoneFormat = phoneFormat;
        this.sourceId = sourceId;
        this.callback = callback;
    }
}
