package ui;

import androidx.lifecycle.Observer;

import app.data.NoteRecord;
import app.data.TimedRecord;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

// Mode 0: a note was picked in the list, mode 1: a clip; the player goes to its position.
public final class UpdateObserver implements Observer {
    public final PlaybackActivity activity;
    public final int mode;

    public UpdateObserver(PlaybackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                this.activity.player.seekTo(((NoteRecord) value).positionMs);
                return;
            default:
                this.activity.player.seekTo(((TimedRecord) value).startMs);
        }
    }
}
