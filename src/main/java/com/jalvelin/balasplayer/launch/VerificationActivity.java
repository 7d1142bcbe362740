package com.jalvelin.balasplayer.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.check.ResultCallbacks;
import app.logging.ErrorLogger;
import app.protect.CipherUtil;
import app.protect.StorageUtils;
import app.result.ResultCode;
import app.ui.Constants;
import app.ui.MultiClickListener;
import app.ui.ResultHandler;
import app.ui.CodeVerifyClickListener;
import ui.binding.VerificationBinding;

// One-time-code screen: resend asks for a new code (MultiClickListener kind 1), verify sends the typed code
// (CodeVerifyClickListener); a new code may only be asked for after the countdown.
public class VerificationActivity extends AppCompatActivity {
    public static final long RESEND_DELAY_MS = 5 * 60 * 1000L;

    public VerificationBinding binding;
    public String token;
    public String sessionToken;
    public CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationBinding.bind(getLayoutInflater().inflate(R.layout.verification_screen, null, false));
        setContentView(binding.root);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        token = extras.getString(Constants.extraToken);
        String countryCode = String.valueOf(extras.getString(Constants.extraCountryCode));
        String phoneFormat = String.valueOf(extras.getString(Constants.extraPhoneFormat));
        String flag = String.valueOf(extras.get(Constants.extraFlag));
        String sourceId = String.valueOf(extras.getString(Constants.extraSourceId));
        binding.submitButton.setOnClickListener(new MultiClickListener(this, countryCode, phoneFormat, flag, sourceId, 1));
        binding.verifyButton.setOnClickListener(new CodeVerifyClickListener(this, countryCode, phoneFormat, sourceId, new VerificationCallback() {
            // The code was accepted (VERIFIED): the sign-in's id and token (the session token of a new code's answer, ResultHandler) are
            // kept (StorageUtils), then the home screen, signed in.
            // Any other answer is shown as this screen's answers are (ResultHandler); a new code stays off until the countdown has run out.
            @Override
            public void onSuccess(ArrayList<Object> results) {
                if (!String.valueOf(ResultCode.VERIFIED.code).equals(CipherUtil.encodeWithAppKey(String.valueOf(results.get(0)), getApplicationContext()))) {
                    new ResultHandler(VerificationActivity.this).onResult(results);
                    binding.submitButton.setEnabled(countdown == null);
                    return;
                }
                try {
                    StorageUtils.store(getApplicationContext(), sourceId, sessionToken != null ? sessionToken : token);
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(getApplicationContext(), e);
                }
                startActivity(new Intent(VerificationActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(String message) {
                binding.progressBar.setVisibility(View.GONE);
                binding.submitButton.setEnabled(countdown == null);
            }
        }));
        restartCountdown(this);
        // A code that came with the code request's answer (ResultHandler) is filled in, locked and sent, as a new code's is.
        String code = extras.getString(Constants.extraSecondary);
        if (code != null) {
            binding.codeInput.setText(code);
            binding.codeInput.setEnabled(false);
            binding.verifyButton.performClick();
        }
    }

    // The resend button stays off until the countdown, shown in minutes and seconds, has run out.
    public static void restartCountdown(final VerificationActivity activity) {
        if (activity.countdown != null) {
            activity.countdown.cancel();
        }
        activity.binding.submitButton.setEnabled(false);
        final TextView timer = activity.findViewById(R.id.timer_text);
        timer.setVisibility(View.VISIBLE);
        activity.countdown = new CountDownTimer(RESEND_DELAY_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timer.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                activity.countdown = null;
                timer.setVisibility(View.GONE);
                activity.binding.submitButton.setEnabled(true);
            }
        }.start();
    }

    // Receives the outcome of the code check (ResultCallbacks.sendVerification).
    public interface VerificationCallback extends app.check.ResultCallbacks.ResultCallback {
    }
}
