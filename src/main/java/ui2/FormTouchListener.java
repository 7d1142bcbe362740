package ui2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.jalvelin.balasplayer.otp.LoginFragment;

// A touch on the login form or its scroll view, outside the fields, takes the focus off them.
public final class FormTouchListener implements View.OnTouchListener {
    public final LoginFragment fragment;

    public FormTouchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.binding.emailInput.clearFocus();
        this.fragment.binding.passwordInput.clearFocus();
        return false;
    }
}
