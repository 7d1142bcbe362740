package com.jalvelin.balasplayer.launch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.check.ResultCallbacks;
import app.data.CountryCodeRecord;
import app.ui.Constants;
import app.ui.ResultHandler;
import ui.binding.VerificationBinding;

// Code-request screen for the confirmed country record (opened by MainActivity with the record that the licence
// check accepted): the number typed here asks for a one-time code; ResultHandler handles the server's answer.
public class LaunchActivity extends AppCompatActivity {
    public VerificationBinding binding;
    public CountryCodeRecord country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationBinding.bind(getLayoutInflater().inflate(R.layout.verification_screen, null, false));
        setContentView(binding.root);
        country = getIntent().getParcelableExtra(Constants.EXTRA_RECORD);
        binding.codeInput.setHint(R.string.phone_id_hint);
        binding.verifyButton.setVisibility(View.GONE);
        // The request (ResultHandler's retry clicks it again).
        binding.submitButton.setOnClickListener(view -> {
            binding.submitButton.setEnabled(false);
            binding.progressBar.setVisibility(View.VISIBLE);
            String sourceId = String.valueOf(binding.codeInput.getText());
            ResultCallbacks.requestCode(this, country, sourceId, new ResultHandler(this, sourceId));
        });
    }
}
