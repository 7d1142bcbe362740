package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.data.DownloadTask;
import app.data.PairHolder;
import app.data.RangeRecord;
import app.storage.BackgroundTask;
import app.store.DataStore;
import app.ui.Constants;
import app.ui.PlayDelayCallback;
import app.ui.PlayerAnalyticsListener;
import app.ui.SeekOnReadyCallback;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import database.MmEntity;
import media.EncryptedDataSourceFactoryTest;
import model.SourceState;
import org.robolectric.shadows.ShadowDialog;
import standin.AppServer;

// Where playback of a file stopped is saved on release and offered again on the next start, unless it stopped near the end;
// and what the screen does when its player cannot be made.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackActivityTest {
    private PlaybackActivity activity;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(PlaybackActivity.class).get();
        activity.folderId = 42L;
        activity.extras = new Bundle();
        activity.extras.putLong(Constants.FOLDER_ID, 42L);
        MmEntity file = new MmEntity();
        file.keyA = 42L;
        file.kind = 2;
        inBackground(() -> {
            DataStore.of(activity).notes().insert(Collections.singletonList(file));
            return null;
        });
    }

    // Room refuses the main thread
    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private long offeredPosition() throws Exception {
        PlayDelayCallback start = new PlayDelayCallback(activity, Uri.parse("file:///x.cpaudio"));
        inBackground(() -> {
            start.execute();
            return null;
        });
        return start.waitMillis;
    }

    // A file the test makes plays in the screen's player. The screen's cipher name is hidden here, so the test builds the
    // player startPlayer would build, over the app's data source with the key the file was made with.
    @Test
    public void playedPositionIsSavedOnReleaseAndOfferedAgainUnlessNearTheEnd() throws Exception {
        assertEquals(0L, offeredPosition());
        activity.loadingBar = new ProgressBar(activity);
        activity.player = EncryptedDataSourceFactoryTest.play(activity, EncryptedDataSourceFactoryTest.storedFile(activity, 30), EncryptedDataSourceFactoryTest.KEY);
        activity.player.addAnalyticsListener(new PlayerAnalyticsListener(activity));
        activity.player.setPlayWhenReady(true);
        EncryptedDataSourceFactoryTest.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, activity.loadingBar.getVisibility());

        activity.player.setPlayWhenReady(false);
        activity.player.seekTo(16000L);
        EncryptedDataSourceFactoryTest.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        long stopped = activity.player.getCurrentPosition();
        PlaybackActivity.handleRelease(activity);
        BackgroundTask.executor.submit(() -> null).get();
        assertEquals(stopped, offeredPosition());

        inBackground(() -> {
            new SeekOnReadyCallback(activity, 115000L, 120000L, 42L).onReady();
            return null;
        });
        assertEquals(0L, offeredPosition());
    }

    // Started as its launchers start it, the screen loads its playlist and sets up its tabs, where an added note shows; with the
    // cipher name hidden, startPlayer takes its own error path: no player, an alert whose OK closes the screen.
    @Test
    public void startedScreenEndsInThePlaybackErrorAlertWithTheCipherNameHidden() throws Exception {
        // WorkManager as the manifest's provider sets it up; the workers the screen enqueues are not run here
        androidx.work.Configuration configuration = new androidx.work.Configuration.Builder().setTaskExecutor(command -> { }).build();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(activity, configuration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        android.content.Intent intent = new android.content.Intent().setData(Uri.fromFile(EncryptedDataSourceFactoryTest.storedFile(activity, 2)))
                .putExtra(Constants.CONTENT_ID, 9L).putExtra(Constants.FOLDER_ID, 42L).putExtra(Constants.TITLE, "Track 1")
                .putExtra(Constants.CIPHER_IV, "fedcba9876543210").putExtra(Constants.CIPHER_KEY, "0123456789abcdef");
        inBackground(() -> storage.DataStore.getInstance(activity).noteDao().insert(note("saved note")));
        PlaybackActivity screen = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        for (int i = 0; i < 3; i++) {
            BackgroundTask.executor.submit(() -> null).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Track 1", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertNull(screen.player);

        // The notes tab shows the file's saved note once loaded; one added then shows beside it
        RecyclerView list = screen.findViewById(R.id.tab_list);
        EncryptedDataSourceFactoryTest.waitFor(() -> list.getChildCount() == 1 && shows(list, "saved note"));
        screen.viewModel.addNote(note("added note"));
        EncryptedDataSourceFactoryTest.waitFor(() -> list.getChildCount() == 2 && shows(list, "added note") && shows(list, "saved note"));

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("PLAYBACK_ERROR", ((TextView) alert.findViewById(R.id.message_text)).getText().toString());
        alert.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    // Next steps through the playlist only to a file that is there and only with the server's leave: a missing file, or a
    // request that fails, leaves the current one on (the stand-in server fails requests when no key has been agreed).
    @Test
    public void skipStaysOnTheCurrentFileWhenTheNextIsMissingOrItsRequestFails() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        try {
            activity.loadingBar = new ProgressBar(activity);
            activity.sourceState = new SourceState();
            activity.sourceState.folder = "product key";
            for (String path : new String[]{"/gone/0", "/gone/1", EncryptedDataSourceFactoryTest.storedFile(activity, 1).getPath()}) {
                DownloadTask task = new DownloadTask();
                task.uri = path;
                activity.playlist.add(new PairHolder(task, new MmEntity()));
            }
            PlaybackActivity.skipTrack(activity, true);
            assertEquals(0, activity.playlistIndex);
            assertEquals(View.GONE, activity.loadingBar.getVisibility());
            assertFalse(activity.isLoading);

            activity.playlistIndex = 1;
            PlaybackActivity.skipTrack(activity, true);
            assertEquals(2, activity.playlistIndex);
            EncryptedDataSourceFactoryTest.waitFor(() -> !activity.isLoading);
            assertEquals(1, activity.playlistIndex);
        } finally {
            server.stop();
            System.clearProperty("balasplayer.server");
        }
    }

    private static RangeRecord note(String text) {
        RangeRecord note = new RangeRecord();
        note.tag = text;
        note.folderId = 42L;
        return note;
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
