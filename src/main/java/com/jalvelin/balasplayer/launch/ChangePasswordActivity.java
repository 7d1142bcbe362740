package com.jalvelin.balasplayer.launch;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvelin.balasplayer.R;

import app.ui.ActionClickListener;
import app.ui.Constants;

// Three-field form: once each field holds text, ActionClickListener (mode 0) builds the record and opens LicenseNoticeActivity.
// PhoneEntryActivity opens it with the typed id and number and the country, which the record carries on.
public class ChangePasswordActivity extends AppCompatActivity {
    public Binding binding;
    public boolean firstValid;
    public boolean secondValid;
    public boolean thirdValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        binding = new Binding(findViewById(R.id.password_first), findViewById(R.id.password_second), findViewById(R.id.password_third));
        binding.firstInput.addTextChangedListener(new FieldWatcher(0));
        binding.secondInput.addTextChangedListener(new FieldWatcher(1));
        binding.thirdInput.addTextChangedListener(new FieldWatcher(2));
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Button confirm = findViewById(R.id.password_confirm);
        confirm.setOnClickListener(new ActionClickListener(this, extras.getString(Constants.EXTRA_USER_ID),
                extras.getString(Constants.extraPhoneFormat), extras.getString(Constants.extraCountryKey), 0));
    }

    // The notice that ActionClickListener opens keeps the sign-in entry's flag (MultiClickListener), for the phone form after it.
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent.putExtra(Constants.extraFlagKey, getIntent().getBooleanExtra(Constants.extraFlagKey, false)));
    }

    // Marks its field valid while it holds text.
    public final class FieldWatcher implements TextWatcher {
        public final int field;

        public FieldWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean valid = s.toString().trim().length() > 0;
            if (field == 0) {
                firstValid = valid;
            } else if (field == 1) {
                secondValid = valid;
            } else {
                thirdValid = valid;
            }
        }
    }

    public static final class Binding {
        public final EditText firstInput;
        public final EditText secondInput;
        public final EditText thirdInput;

        public Binding(EditText firstInput, EditText secondInput, EditText thirdInput) {
            this.firstInput = firstInput;
            this.secondInput = secondInput;
            this.thirdInput = thirdInput;
        }
    }
}
