package app.ui;

import android.content.DialogInterface;
import android.net.Uri;

import app.crypto.DialogHelper;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import database.MmEntity;
import storage.DataStore;
import storage.IntentActionHelper;

public final class PlayDelayCallback implements IntentActionHelper.TaskCallback {
    public final PlaybackActivity activity;
    public final Uri uri;
    public long waitMillis;

    @Override
    public void execute() {
        DataStore db = DataStore.open(activity);
        MmEntity record = db.dao().findById(activity.folderId);

        if (record != null) {
            long duration = record.valueR;

            if (duration != -4L && duration > 15000L) {
                waitMillis = duration;
            }
        }
    }

    @Override
    public void onComplete() {
        if (waitMillis != 0L && !activity.isReady) {
            DialogHelper.showDeleteAlert(activity, new DialogHelper.DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    PlaybackActivity.startPlayer(activity, uri, waitMillis);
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

    public PlayDelayCallback(PlaybackActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
        waitMillis = 0L;
    }
}
