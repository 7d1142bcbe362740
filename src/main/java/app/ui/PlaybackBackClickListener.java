package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlaybackActivity;

// The player screen's merged click lambdas; mode 1 is PlaybackActivity's back button.
public final class PlaybackBackClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public PlaybackBackClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ((PlaybackActivity) owner).finish();
    }
}
