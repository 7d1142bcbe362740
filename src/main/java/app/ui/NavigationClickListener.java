package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlaybackActivity;

// "Next" on PlaybackActivity's playlist.
public final class NavigationClickListener implements View.OnClickListener {
    public final PlaylistLoadCallback owner;
    public final int mode;

    public NavigationClickListener(PlaylistLoadCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        PlaybackActivity.skipTrack(this.owner.player, true);
    }
}
