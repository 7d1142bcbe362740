package app.ui;

import com.jalvelin.balasplayer.launch.ConsentActivity;

// The screen that VerificationResultHandler reports the server check to.
public final class VerificationHost {
    public final ConsentActivity activity;

    public VerificationHost(ConsentActivity activity) {
        this.activity = activity;
    }
}
