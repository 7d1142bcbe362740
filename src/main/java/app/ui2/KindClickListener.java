package app.ui2;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlayerActivity;

public final class KindClickListener implements View.OnClickListener {
    // 4: the player's settings button opens the clip sheet for a new clip.
    public final int kind;
    public final Object target;

    public KindClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = (PlayerActivity) this.target;
        PlayerActivity.onVideoInfo(activity, null);
    }
}
