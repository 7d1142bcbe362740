package com.jalvelin.balasplayer.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.data.CountryCodeRecord;
import app.ui.Constants;
import ui.binding.VerificationBinding;

// Code-request screen for the confirmed country record; ResultHandler handles the server's answer.
public class LaunchActivity extends AppCompatActivity {
    public VerificationBinding binding;
    public CountryCodeRecord country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationBinding.bind(getLayoutInflater().inflate(R.layout.verification_screen, null, false));
        setContentView(binding.root);
        country = getIntent().getParcelableExtra(Constants.EXTRA_RECORD);
    }
}
