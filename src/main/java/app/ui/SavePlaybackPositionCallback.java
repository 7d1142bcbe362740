package app.ui;

import app.intent.IntentActionHelper;
import app.store.DataStore;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

/**
 * Stores the playback position once the task runs.
 */
public final class SavePlaybackPositionCallback implements IntentActionHelper.TaskCallback {

    public final PlaybackActivity player;
    public final long position;
    public final long duration;
    public final long folderId;

    public SavePlaybackPositionCallback(PlaybackActivity player, long position,
            long duration, long folderId) {
        this.player = player;
        this.position = position;
        this.duration = duration;
        this.folderId = folderId;
    }

    @Override
    public final void onComplete() {
        // no-op
    }

    @Override
    public final void onReady() {
        long restorePosition = position;
        // Positions within 10 seconds of the end are stored as -4
        if (duration - position <= 10000L) {
            restorePosition = -4;
        }
        DataStore.of(player).notes().seekTo(restorePosition, folderId);
    }
}
