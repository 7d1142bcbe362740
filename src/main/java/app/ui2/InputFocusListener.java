/*
 * Ties the clear-text end icon of the login password field to the field's focus. Gaining focus
 * sets the end icon to clear-text mode and makes it visible, and losing focus hides it. Only
 * visibility changes on focus loss, so after the first focus the layout stays in clear-text mode.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.fileimport.FileImporter;
import app.protect.Checks;
import app.ui3.TouchEffects;
import com.jalvelin.balasplayer.otp.LoginFragment;
import ui.binding.LoginFormBinding;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment owner;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LoginFragment fragment = this.owner;
        // Throws if the listener was built with a null fragment, before any binding is read.
        Checks.checkNotNullParameter(fragment, FileImporter.decodeString(""));
        if (hasFocus) {
            LoginFormBinding binding = fragment.binding;
            if (binding == null) {
                Checks.throwUninitializedPropertyAccess(TouchEffects.decodeString(""));
                throw null;
            }
            // The mode is set before visibility so the icon that appears is the clear-text one.
            binding.passwordLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
            LoginFormBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Checks.throwUninitializedPropertyAccess(FileImporter.decodeString(""));
                throw null;
            }
            binding2.passwordLayout.setEndIconVisible(true);
            return;
        }
        LoginFormBinding binding3 = fragment.binding;
        if (binding3 == null) {
            Checks.throwUninitializedPropertyAccess(TouchEffects.decodeString(""));
            throw null;
        }
        // Hides the icon without resetting its mode.
        binding3.passwordLayout.setEndIconVisible(false);
    }

    public InputFocusListener(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }
}
