package androidx.navigation;

import android.view.View;

import app.ui.ItemLoader;
import app.ui.PlaylistLoadCallback;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.jalvelin.balasplayer.otp.CodeRequests;
import com.jalvelin.balasplayer.otp.VerificationFragment;

// The app's "back / previous" click lambdas, merged by R8 into one class (only the modes used are here).
public final class b_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public b_2(Object owner, int mode) {
        this.a = owner;
        this.b = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.b) {
            case 2:
                PlaybackActivity.skipTrack(((PlaylistLoadCallback) this.a).player, false);
                return;
            case 6:
                // VerificationFragment's verify: the code goes to the server; once accepted, the activity's flag tells the screen behind.
                CodeRequests.verify((VerificationFragment) this.a);
                return;
            case 7:
                ((PlayerActivity) this.a).finish();
                return;
            default:
                PlayerActivity.skipItem(((ItemLoader) this.a).activity, false);
        }
    }
}
