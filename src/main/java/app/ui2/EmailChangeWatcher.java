/*
 * Text watcher that turns the login form's submit button back on after any edit to the field it
 * watches; the before and during callbacks are left empty.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import ui.binding.LoginFormBinding;
import com.jalvelin.balasplayer.otp.LoginFragment;

import org.jetbrains.annotations.Nullable;

public final class EmailChangeWatcher implements TextWatcher {
   public final LoginFragment owner;

   @Override
   public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(@Nullable Editable s) {
      // The binding is read anew on each change, so the owner's binding must still be set whenever
      // the text changes.
      LoginFormBinding binding = this.owner.binding;
      binding.submitButton.setEnabled(true);
   }

   public EmailChangeWatcher(LoginFragment owner) {
      this.owner = owner;
   }
}
