package listeners;

import android.view.View;

import com.jalvelin.balasplayer.otp.VerificationFragment;

// The app's merged click lambdas (only the mode used is here): 4 = VerificationFragment's resend, which starts a new countdown.
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VerificationFragment.restartCountdown((VerificationFragment) this.target);
    }
}
