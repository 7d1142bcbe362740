package androidx.navigation;

import android.view.View;

import app.ui.ItemLoader;
import app.ui.PlaylistLoadCallback;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.CodeRequests;
import com.jalvelin.balasplayer.otp.VerificationFragment;

// The app's "back / previous" clicks, one mode each.
public final class BackClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public BackClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2:
                PlaybackActivity.skipTrack(((PlaylistLoadCallback) this.owner).player, false);
                return;
            case 6:
                // VerificationFragment's verify: the code goes to the server; once accepted, the activity's flag tells the screen behind.
                CodeRequests.verify((VerificationFragment) this.owner);
                return;
            case 7:
                ((PlayerActivity) this.owner).finish();
                return;
            default:
                PlayerActivity.skipItem(((ItemLoader) this.owner).activity, false);
        }
    }
}
