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
    public final String tag;
    public final String label;
    public final String code;
    public final VerificationActivity.VerificationCallback callback;

    @Override
    public void onClick(View view) {
        Checks.require(host, DebugLog.decode(""));
        Checks.require(tag, EnvironmentChecker.decode(""));
        Checks.require(label, DebugLog.decode(""));
        Checks.require(code, EnvironmentChecker.decode(""));
        Checks.require(callback, DebugLog.decode(""));

        VerificationBinding binding = host.binding;
        if (binding == null) {
            Checks.fail(EnvironmentChecker.decode(""));
            throw null;
        }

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

        ResultCallbacks.sendVerification(host, input, tag, label, code, token, callback);
    }

    public CodeVerifyClickListener(VerificationActivity host, String tag, String label, String code, VerificationActivity.VerificationCallback callback) {
        this.host = host;
        this.tag = tag;
        this.label = label;
        this.code = code;
        this.callback = callback;
    }
}
