package app.ui;

import androidx.lifecycle.Observer;

import app.data.NoteRecord;
import app.data.TimedRecord;

import com.jalvelin.balasplayer.launch.PlaybackActivity;

public final class LiveDataObserver implements Observer {
    public final PlaybackActivity owner;
    public final int mode;

    public LiveDataObserver(PlaybackActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch (mode) {
            case 0: {
                PlaybackActivity.editNote(owner, (NoteRecord) value);
                return;
            }
            default: {
                PlaybackActivity.editClip(owner, (TimedRecord) value);
            }
        }
    }
}
