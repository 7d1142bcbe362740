/*
 * Writes a playback record through the DataStore DAO. execute passes updatePosition either
 * startTime or, for a span of 15000 or less, the -4 marker, together with position; onComplete
 * does nothing.
 */
package app.ui;

import com.jalvelin.balasplayer.launch.PlayerActivity;
import storage.DataStore;
import storage.IntentActionHelper;

public final class SavePositionCallback implements IntentActionHelper.TaskCallback {
    public final PlayerActivity activity;
    public final long startTime;
    public final long endTime;
    public final long position;

    @Override
    public void execute() {
        long end = endTime;
        long start = startTime;
        // Example: start 5000 and end 60000 span 55000, so 5000 is written; start 20000 and end
        // 30000 span 10000, so -4 is written.
        long value = start;

        // -4 is stored when the span is too short to be offered for resuming
        if (end - start <= 15000L) {
            value = -4L;
        }

        DataStore db = DataStore.open(activity);
        db.dao().updatePosition(value, position);
    }

    public SavePositionCallback(PlayerActivity activity, long startTime, long endTime, long position) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.position = position;
    }

    @Override
    public void onComplete() {
    }
}
