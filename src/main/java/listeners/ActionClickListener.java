package listeners;

import android.view.View;

import com.jalvelin.balasplayer.otp.CodeRequests;
import com.jalvelin.balasplayer.otp.VerificationFragment;

// The app's merged click lambdas (only the mode used is here): 4 = VerificationFragment's resend, which asks the server for a
// new code and then starts a new countdown (CodeRequests).
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CodeRequests.resend((VerificationFragment) this.target);
    }
}
