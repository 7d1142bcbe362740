package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.PairHolder;
import app.log.ErrorLogger;
import app.check.ResultCallbacks;
import app.protect.CipherUtil;
import app.result.ResultCodes;
import com.jalvelin.balasplayer.launch.PlaybackActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles the encrypted response after attempting to play a file.
 * On success, it builds an Intent with playback metadata and applies it to the activity.
 */
public final class PlaybackLaunchCallback implements ResultCallbacks.ResultCallback {

    public final PlaybackActivity activity;
    public final boolean localFile;
    public final String filePath;
    public final PairHolder entry;
    public final String pageTitle;
    public final int fallbackValue;

    public PlaybackLaunchCallback(PlaybackActivity activity, boolean localFile,
            String filePath, PairHolder entry, String pageTitle, int fallbackValue) {
        this.activity = activity;
        this.localFile = localFile;
        this.filePath = filePath;
        this.entry = entry;
        this.pageTitle = pageTitle;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public final void onResponse(ArrayList<Object> results) {
        try {
            // Parse encrypted response
            JSONArray resultArray = new JSONArray(
                    CipherUtil.encodeWithAppKey(results.get(0).toString(), activity));
            String resultCode = resultArray.getString(0);

            if (Integer.parseInt(resultCode) == ResultCodes.SUCCESS.code) { // SUCCESS result code
                String title = resultArray.getString(1);
                String subtitle = resultArray.getString(2);
                String author = resultArray.getString(3);
                boolean flagOne = Boolean.parseBoolean(resultArray.getString(4));
                boolean flagThree = Boolean.parseBoolean(resultArray.getString(11));
                boolean flagTwo = Boolean.parseBoolean(resultArray.getString(12));
                boolean flagFour = Boolean.parseBoolean(resultArray.getString(16));
                String description = resultArray.getString(17);
                String genre = resultArray.getString(18);
                String year = resultArray.getString(19);
                String language = resultArray.getString(20);
                String rating = resultArray.getString(21);
                String durationText = resultArray.getString(22);
                String size = resultArray.getString(23);
                String label = resultArray.getString(24);

                Intent intent = new Intent();
                if (localFile) {
                    intent.setData(Uri.fromFile(new File(filePath)));
                } else {
                    intent.setData(Uri.parse(filePath));
                }

                intent.putExtra(Constants.EXTRA_FORMAT, entry.config.keyC);
                intent.putExtra(Constants.EXTRA_CONTENT_ID, activity.contentId);
                intent.putExtra(Constants.EXTRA_FOLDER_ID, entry.config.keyA);
                intent.putExtra(Constants.EXTRA_TITLE, title);
                intent.putExtra(Constants.EXTRA_SUBTITLE, subtitle);
                intent.putExtra(Constants.EXTRA_AUTHOR, author);
                intent.putExtra(Constants.EXTRA_FLAG_ONE, flagOne);
                intent.putExtra(Constants.EXTRA_FLAG_TWO, flagTwo);
                intent.putExtra(Constants.EXTRA_FLAG_THREE, flagThree);
                intent.putExtra(Constants.EXTRA_FLAG_FOUR, flagFour);
                intent.putExtra(Constants.EXTRA_DESCRIPTION, description);
                intent.putExtra(Constants.EXTRA_GENRE, genre);
                intent.putExtra(Constants.EXTRA_YEAR, year);
                intent.putExtra(Constants.EXTRA_LANGUAGE, language);
                intent.putExtra(Constants.EXTRA_RATING, rating);
                intent.putExtra(Constants.EXTRA_DURATION_TEXT, durationText);
                intent.putExtra(Constants.EXTRA_SIZE, size);
                intent.putExtra(Constants.EXTRA_LABEL, label);
                intent.putExtra(Constants.EXTRA_PAGE_TITLE, pageTitle);

                activity.setIntent(intent);
                activity.isReady = true;
                PlaybackActivity.handleRelease(activity);
                PlaybackActivity.setupScreen(activity);
            } else {
                activity.playlistIndex = fallbackValue;
            }

            activity.isLoading = false;
            activity.loadingBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorLogger.log(activity, e);
            activity.playlistIndex = fallbackValue;
            activity.isLoading = false;
        }
    }

    @Override
    public final void onFailure(String error) {
        activity.playlistIndex = fallbackValue;
        activity.isLoading = false;
    }

    @Override
    public final void onAbort() {
        activity.playlistIndex = fallbackValue;
        activity.isLoading = false;
    }
}
