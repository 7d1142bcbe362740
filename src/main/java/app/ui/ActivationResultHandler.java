/*
 * Handles the reply to an activation request for the player screen. On a success code it builds a
 * new Intent holding the media location, session keys, token and the decoded reply fields,
 * installs it on the activity, and starts setup and playback. Every other outcome writes
 * failureState into activity.errorState, including a failed or cancelled request and a reply that
 * cannot be parsed. The result is carried by the activity's shared fields rather than a return
 * value, and each path that returns normally clears activity.busy.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.check.ResultCallbacks;
import app.data.PairHolder;
import app.protect.CipherUtil;
import codes.ActivationCodes;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import logging.ErrorLogger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActivationResultHandler implements ResultCallbacks.ResultCallback {
    public final PlayerActivity activity;
    public final boolean fromFile;
    public final String filePath;
    public final PairHolder session;
    public final String token;
    public final int failureState;

    @Override
    public void onResponse(ArrayList<Object> response) {
        try {
            // The first response element is run through CipherUtil.encodeWithAppKey with the
            // activity as context, and the output must parse as a JSON array whose element 0 is
            // the result code as text.
            JSONArray json = new JSONArray(CipherUtil.encodeWithAppKey(response.get(0).toString(), activity));
            int code = Integer.parseInt(json.getString(0));

            // On success the array needs at least 25 entries, since index 24 is read; a shorter
            // array makes getString throw JSONException, which the catch below treats as a
            // failure. Indices 5 to 10 and 13 to 15 are not read.
            if (code == ActivationCodes.SUCCESS.code) {
                String title = json.getString(1);
                String subtitle = json.getString(2);
                String label = json.getString(3);
                // Boolean.parseBoolean yields true only for the text "true" in any letter case, so
                // "1", "yes" or an empty entry all become false.
                boolean enabled = Boolean.parseBoolean(json.getString(4));
                boolean locked = Boolean.parseBoolean(json.getString(11));
                boolean visible = Boolean.parseBoolean(json.getString(12));
                boolean premium = Boolean.parseBoolean(json.getString(16));
                String detailA = json.getString(17);
                String detailB = json.getString(18);
                String detailC = json.getString(19);
                String detailD = json.getString(20);
                String detailE = json.getString(21);
                String detailF = json.getString(22);
                String detailG = json.getString(23);
                String detailH = json.getString(24);
                Intent intent = new Intent();

                if (fromFile) {
                    intent.setData(Uri.fromFile(new File(filePath)));
                } else {
                    intent.setData(Uri.parse(filePath));
                }

                intent.putExtra(Constants.EXTRA_ACCOUNT_ID, session.config.keyC);
                intent.putExtra(Constants.EXTRA_KEY, activity.key);
                intent.putExtra(Constants.EXTRA_USER_ID, session.config.keyA);
                intent.putExtra(Constants.EXTRA_TITLE, title);
                intent.putExtra(Constants.EXTRA_SUBTITLE, subtitle);
                intent.putExtra(Constants.EXTRA_LABEL, label);
                intent.putExtra(Constants.EXTRA_ENABLED, enabled);
                intent.putExtra(Constants.EXTRA_VISIBLE, visible);
                intent.putExtra(Constants.EXTRA_LOCKED, locked);
                intent.putExtra(Constants.EXTRA_PREMIUM, premium);
                intent.putExtra(Constants.EXTRA_DETAIL_A, detailA);
                intent.putExtra(Constants.EXTRA_DETAIL_B, detailB);
                intent.putExtra(Constants.EXTRA_DETAIL_C, detailC);
                intent.putExtra(Constants.EXTRA_DETAIL_D, detailD);
                intent.putExtra(Constants.EXTRA_DETAIL_E, detailE);
                intent.putExtra(Constants.EXTRA_DETAIL_F, detailF);
                intent.putExtra(Constants.EXTRA_DETAIL_G, detailG);
                intent.putExtra(Constants.EXTRA_DETAIL_H, detailH);
                intent.putExtra(Constants.EXTRA_TOKEN, token);
                // setIntent replaces what getIntent returns, so any getIntent call made during the
                // setup and playback calls below sees this intent rather than the one that
                // launched the activity.
                activity.setIntent(intent);
                activity.started = true;
                PlayerActivity.finishSetup(activity);
                PlayerActivity.startPlaying(activity);
            } else {
                activity.errorState = failureState;
            }

            activity.busy = false;
            activity.progressView.setVisibility(View.GONE);
        } catch (JSONException exception) {
            exception.printStackTrace();
            ErrorLogger.log(activity, exception);
            activity.errorState = failureState;
            activity.busy = false;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.errorState = failureState;
        activity.busy = false;
    }

    @Override
    public void onCancel() {
        activity.errorState = failureState;
        activity.busy = false;
    }

    public ActivationResultHandler(PlayerActivity activity, boolean fromFile, String filePath, PairHolder session, String token, int failureState) {
        this.activity = activity;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.session = session;
        this.token = token;
        this.failureState = failureState;
    }
}
