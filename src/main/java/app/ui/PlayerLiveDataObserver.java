package app.ui;

import androidx.lifecycle.Observer;

import app.data.NoteRecord;
import app.data.TimedRecord;
import com.jalvelin.balasplayer.launch.PlayerActivity;

/**
 * Observer for PlayerActivity: mode 0 forwards note changes, any other mode
 * seeks the player to the received time.
 */
public final class PlayerLiveDataObserver implements Observer {
    public final PlayerActivity host;
    public final int mode;

    public PlayerLiveDataObserver(PlayerActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        switch (mode) {
            case 0:
                PlayerActivity.onNoteChanged(host, (NoteRecord) data);
                break;
            default:
                host.player.seekTo(((TimedRecord) data).startMs);
                break;
        }
    }
}
