package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final PlaybackActivity player;
    public final ImageButton button;
    public final int kind;

    public PlayerControlClickListener(PlaybackActivity player, ImageButton button, int kind) {
        this.kind = kind;
        this.player = player;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PlaybackActivity player = this.player;
                ImageView button = this.button;
                if (Float.compare(player.playbackSpeed, 2.0f) == 0) {
                    player.playbackSpeed = 0.5f;
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_speed_05));
                } else {
                    player.playbackSpeed += 0.5f;
                }

                if (Float.compare(player.playbackSpeed, 1.0f) == 0) {
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_speed_1));
                } else if (Float.compare(player.playbackSpeed, 1.5f) == 0) {
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_speed_15));
                } else if (Float.compare(player.playbackSpeed, 2.0f) == 0) {
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_speed_2));
                }

                player.player.setPlaybackParameters(new PlaybackParameters(player.playbackSpeed));
                break;
            default:
                player = this.player;
                button = this.button;
                if (player.player.getRepeatMode() == Player.REPEAT_MODE_OFF) {
                    player.repeatMode = Player.REPEAT_MODE_ONE;
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_repeat_on));
                } else {
                    player.repeatMode = Player.REPEAT_MODE_OFF;
                    button.setImageDrawable(ContextCompat.getDrawable(player, R.drawable.ic_repeat_off));
                }

                player.player.setRepeatMode(player.repeatMode);
                break;
        }
    }
}
