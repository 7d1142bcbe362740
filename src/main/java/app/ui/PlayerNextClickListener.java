package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlayerActivity;

// "Next" on PlayerActivity's list of downloaded items.
public final class PlayerNextClickListener implements View.OnClickListener {
    public final ItemLoader owner;
    public final int mode;

    public PlayerNextClickListener(ItemLoader owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity.skipItem(this.owner.activity, true);
    }
}
