package app.ui;

import android.view.View;

import com.jalvelin.balasplayer.launch.PlayerActivity;

/**
 * Click listener for PlayerActivity: mode 0 finishes the activity,
 * any other mode runs PlayerActivity.handleAction.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final PlayerActivity host;
    public final int action;

    public ActivityClickListener(PlayerActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                host.finish();
                break;
            default:
                PlayerActivity.handleAction(host);
                break;
        }
    }
}
