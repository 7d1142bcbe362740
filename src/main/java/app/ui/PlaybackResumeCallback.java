/*
 * Decides where playback of uri starts. execute looks up the stored record for activity.folderId
 * and keeps its valueR as resumePosition when it is above 15000. onComplete reads that field, so
 * it relies on execute having run first. When a position was kept and the activity is not ready,
 * it asks whether to resume; otherwise it starts from 0.
 */
package app.ui;

import android.content.DialogInterface;
import android.net.Uri;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import database.CatalogueFileEntity;
import storage.DataStore;
import storage.IntentActionHelper;

public final class PlaybackResumeCallback implements IntentActionHelper.TaskCallback {
    public final PlaybackActivity activity;
    public final Uri uri;
    public long resumePosition;

    @Override
    public void execute() {
        DataStore db = DataStore.open(activity);
        CatalogueFileEntity record = db.dao().findById(activity.folderId);

        if (record != null) {
            long position = record.valueR;

            // Example: a stored 42000 is kept and triggers the prompt, while 9000 or the -4 marker
            // leaves resumePosition at 0 and playback starts at the beginning.
            if (position != -4L && position > 15000L) {
                resumePosition = position;
            }
        }
    }

    @Override
    public void onComplete() {
        if (resumePosition != 0L && !activity.isReady) {
            DialogHelper.showDeleteAlert(activity, new DialogHelper.DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    PlaybackActivity.startPlayer(activity, uri, resumePosition);
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    PlaybackActivity.startPlayer(activity, uri, 0L);
                }
            });
        } else {
            PlaybackActivity.startPlayer(activity, uri, 0L);
        }
    }

    public PlaybackResumeCallback(PlaybackActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
        resumePosition = 0L;
    }
}
