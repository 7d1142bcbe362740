package com.jalvelin.balasplayer.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.data.CountryCodeRecord;
import app.ui.Constants;
import app.ui.LoginClickListener;

// Login form: identity number and phone of the chosen country; LoginClickListener checks and sends them, once the notice is confirmed.
public class PhoneEntryActivity extends AppCompatActivity {
    public Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_entry);
        binding = new Binding(findViewById(R.id.phone_id_input), findViewById(R.id.phone_number_input),
                findViewById(R.id.phone_progress), findViewById(R.id.phone_submit));
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String loginType = extras.getString(Constants.extraCountryKey);
        CountryCodeRecord record = extras.getParcelable(Constants.EXTRA_RECORD);
        // Back from the notice (MultiClickListener2): the form holds again the id, number and country that the notice's record
        // carries (as this screen opened ChangePasswordActivity with them); EXTRA_PASSWORD and the record go on in the extras.
        if (extras.getBoolean(Constants.EXTRA_REDIRECTED) && record != null) {
            binding.idInput.setText(record.timeZone);
            binding.phoneInput.setText(record.dialCode);
            loginType = record.displayName;
        }
        boolean flag = extras.getBoolean(Constants.extraFlagKey);
        if (extras.getBoolean(Constants.EXTRA_SKIP_NOTICE)) {
            binding.submitButton.setOnClickListener(new LoginClickListener(this, loginType, flag, extras));
            return;
        }
        // Until the notice has been confirmed, the form's values open it first (ChangePasswordActivity, then LicenseNoticeActivity).
        String country = loginType;
        binding.submitButton.setOnClickListener(view -> {
            startActivity(new Intent(this, ChangePasswordActivity.class)
                    .putExtra(Constants.EXTRA_USER_ID, String.valueOf(binding.idInput.getText()))
                    .putExtra(Constants.extraPhoneFormat, String.valueOf(binding.phoneInput.getText()))
                    .putExtra(Constants.extraCountryKey, country)
                    .putExtra(Constants.extraFlagKey, flag));
            finish();
        });
    }

    // The views of the form.
    public static final class Binding {
        public final EditText idInput;
        public final EditText phoneInput;
        public final View progressBar;
        public final Button submitButton;

        public Binding(EditText idInput, EditText phoneInput, View progressBar, Button submitButton) {
            this.idInput = idInput;
            this.phoneInput = phoneInput;
            this.progressBar = progressBar;
            this.submitButton = submitButton;
        }
    }
}
