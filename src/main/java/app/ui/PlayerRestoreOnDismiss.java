package app.ui;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerRestoreOnDismiss implements DialogInterface.OnDismissListener {
    public final PlaybackActivity playerHolder;
    public final PlayerView playerView;
    public final long savedPosition;
    public final int savedRepeatMode;
    public final Player.Listener playerListener;
    public final AtomicBoolean restoredFlag;

    public PlayerRestoreOnDismiss(PlaybackActivity playerHolder,
                                  PlayerView playerView,
                                  long savedPosition,
                                  int savedRepeatMode,
                                  Player.Listener playerListener,
                                  AtomicBoolean restoredFlag) {
        this.playerHolder = playerHolder;
        this.playerView = playerView;
        this.savedPosition = savedPosition;
        this.savedRepeatMode = savedRepeatMode;
        this.playerListener = playerListener;
        this.restoredFlag = restoredFlag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PlaybackActivity host = playerHolder;
        PlayerView source = playerView;
        long position = savedPosition;
        int repeatMode = savedRepeatMode;
        Player.Listener listener = playerListener;
        AtomicBoolean flag = restoredFlag;

        PlayerView.switchTargetView(host.player, source, host.playerView);
        host.player.seekTo(position);
        host.player.setRepeatMode(repeatMode);
        host.player.setPlayWhenReady(true);
        host.player.removeListener(listener);
        flag.set(true);
        host.playerView.showController();
    }
}
