package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ui.binding.LoginFormBinding;
import app.data.Strings;
import app.fileimport.FileImporter;
import app.protect.Checks;
import app.ui3.TouchEffects;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvelin.balasplayer.launch.PdfActivity.SearchBarHolder;
import com.jalvelin.balasplayer.otp.LoginFragment;

import java.util.Objects;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                SearchBarHolder host = (SearchBarHolder) target;
                Objects.requireNonNull(host);
                if (!hasFocus) {
                    Context context = host.activity;
                    Objects.requireNonNull(context);
                    InputMethodManager imm = (InputMethodManager)
                            context.getSystemService(Strings.decodeText(""));
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return;
            }

            default: {
                LoginFragment fragment = (LoginFragment) target;
                Checks.checkNotNull(fragment, FileImporter.decodeText(""));
                if (hasFocus) {
                    LoginFormBinding binding = fragment.binding;
                    if (binding == null) {
                        Checks.fail(TouchEffects.decodeString(""));
                        throw null;
                    }
                    binding.emailLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                    binding = fragment.binding;
                    if (binding == null) {
                        Checks.fail(FileImporter.decodeText(""));
                        throw null;
                    }
                    binding.emailLayout.setEndIconVisible(true);
                } else {
                    LoginFormBinding binding = fragment.binding;
                    if (binding == null) {
                        Checks.fail(TouchEffects.decodeString(""));
                        throw null;
                    }
                    binding.emailLayout.setEndIconVisible(false);
                }
                break;
            }
        }
    }
}
