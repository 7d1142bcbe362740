package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlaybackActivity;

public final class PlayerButtonClickListener implements View.OnClickListener {
    public final int clickAction;
    public final PlaybackActivity owner;

    public PlayerButtonClickListener(PlaybackActivity owner, int clickAction) {
        this.clickAction = clickAction;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch(clickAction) {
            case 0: {
                PlaybackActivity.addNote(owner);
                break;
            } default: {
                PlaybackActivity.addClip(owner);
                break;
            }
        }
    }
}
