package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

import java.io.IOException;

import app.crypto.DialogHelper;
import app.logging.ErrorLogger;

// PlaybackActivity's twin of PlayerEventListener: hides the loading bar once playing, and closes the screen on a cancelled load.
public final class PlayerAnalyticsListener implements AnalyticsListener {

    public final PlaybackActivity activity;

    public PlayerAnalyticsListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        if (isPlaying && activity.loadingBar.getVisibility() == View.VISIBLE) {
            activity.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, IOException exception, boolean wasCanceled) {
        if (wasCanceled) {
            DialogHelper.showSimpleAlert(this.activity, new DialogHelper.DialogCallback() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    activity.finish();
                }

                @Override
                public void onNegative(DialogInterface dialog) {
                    activity.finish();
                }
            });
        }
        exception.printStackTrace();
        ErrorLogger.log(this.activity, exception);
    }
}
