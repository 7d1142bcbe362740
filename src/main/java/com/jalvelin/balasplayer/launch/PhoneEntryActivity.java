package com.jalvelin.balasplayer.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.ui.Constants;
import app.ui.LoginClickListener;

// Login form: identity number and phone of the chosen country; LoginClickListener checks and sends them.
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
        boolean flag = extras.getBoolean(Constants.extraFlagKey);
        binding.submitButton.setOnClickListener(new LoginClickListener(this, loginType, flag, extras));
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
