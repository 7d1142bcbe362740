package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import app.data.DownloadTask;
import app.data.RangeRecord;
import app.data.TimedRecord;
import app.data.PairHolder;
import app.storage.BackgroundTask;
import app.store.DataStore;
import app.ui.Constants;
import app.ui.PlayerSetupCallback;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import database.MmEntity;
import media.EncryptedDataSourceFactoryTest;
import standin.AppServer;

// The video player screen: started as its launchers start it; a note and a clip saved in its sheets show in its tabs and a
// deleted clip leaves its tab; where playback stopped is saved when it closes and offered on the next start.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerActivityTest {
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MmEntity file = new MmEntity();
        file.keyA = 3L;
        file.kind = 1;
        BackgroundTask.executor.submit(() -> DataStore.of(RuntimeEnvironment.getApplication()).notes().insert(Collections.singletonList(file))).get();
        RangeRecord note = new RangeRecord();
        note.tag = "saved note";
        note.folderId = 3L;
        BackgroundTask.executor.submit(() -> storage.DataStore.getVideoDatabase(RuntimeEnvironment.getApplication()).noteDao().insert(note)).get();
        BackgroundTask.executor.submit(() -> storage.DataStore.getVideoDatabase(RuntimeEnvironment.getApplication()).highlightDao().insert(new TimedRecord("saved clip", 0L, 5000L, 3L))).get();
        File stored = EncryptedDataSourceFactoryTest.storedFile(RuntimeEnvironment.getApplication(), 40);
        Intent intent = new Intent().setData(Uri.fromFile(stored))
                .putExtra(Constants.EXTRA_KEY, 5L).putExtra(Constants.EXTRA_USER_ID, 3L).putExtra(Constants.EXTRA_TITLE, "Lesson 1")
                .putExtra(Constants.CIPHER_IV, "fedcba9876543210").putExtra(Constants.CIPHER_KEY, "0123456789abcdef").putExtra(Constants.EXTRA_TOKEN, "product key");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    // Lets the background tasks end and their results reach the main thread
    private static void settle() throws Exception {
        BackgroundTask.executor.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The cipher name is hidden here, so startPlayback takes its own error path: no player, an alert whose OK closes the screen.
    @Test
    public void startsWithItsTitleAndTheHiddenCipherNameEndsInTheErrorAlert() throws Exception {
        assertEquals("Lesson 1", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertNull(activity.player);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("PLAYBACK_ERROR", ((TextView) alert.findViewById(R.id.message_text)).getText().toString());
        alert.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // The test builds the player startPlayback would build, over the app's data source with the key the file was made with.
    @Test
    public void savedNoteAndClipShowInTheirTabsAndThePositionIsOfferedAgain() throws Exception {
        activity.player = EncryptedDataSourceFactoryTest.play(activity, new File(activity.getIntent().getData().getPath()), EncryptedDataSourceFactoryTest.KEY);
        activity.player.seekTo(16000L);
        EncryptedDataSourceFactoryTest.waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        ViewPager2 tabs = activity.findViewById(R.id.tab_pager);

        // Each tab shows the video's saved rows once loaded; one saved in its sheet then shows beside them
        EncryptedDataSourceFactoryTest.waitFor(() -> PlaybackActivityTest.shows(tabs, "saved note"));
        activity.viewModel.selectedNote.setValue(null);
        Dialog noteSheet = ShadowDialog.getLatestDialog();
        ((EditText) noteSheet.findViewById(R.id.highlight_caption_input)).setText("new note");
        noteSheet.findViewById(R.id.confirm_save_button).performClick();
        EncryptedDataSourceFactoryTest.waitFor(() -> PlaybackActivityTest.shows(tabs, "new note") && PlaybackActivityTest.shows(tabs, "saved note"));

        tabs.setCurrentItem(1);
        EncryptedDataSourceFactoryTest.waitFor(() -> PlaybackActivityTest.shows(tabs, "saved clip"));
        activity.findViewById(R.id.btn_player_settings).performClick();
        Dialog clipSheet = ShadowDialog.getLatestDialog();
        ((EditText) clipSheet.findViewById(R.id.clip_caption)).setText("new clip");
        clipSheet.findViewById(R.id.clip_save_button).performClick();
        EncryptedDataSourceFactoryTest.waitFor(() -> PlaybackActivityTest.shows(tabs, "new clip") && PlaybackActivityTest.shows(tabs, "saved clip"));
        assertEquals(16000L, activity.viewModel.highlights.get(0).updatedAt);
        assertEquals(16000L, activity.viewModel.notes.get(0).endTime);

        // Delete, from the row's menu and once confirmed, takes the clip out of its tab
        View row = PlaybackActivityTest.find(tabs, "new clip");
        while (row.findViewById(R.id.highlight_menu) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.highlight_menu).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        EncryptedDataSourceFactoryTest.waitFor(() -> !PlaybackActivityTest.shows(tabs, "new clip") && PlaybackActivityTest.shows(tabs, "saved clip"));

        controller.pause().stop().destroy();
        settle();
        PlayerSetupCallback next = new PlayerSetupCallback(activity, null);
        BackgroundTask.executor.submit(next::loadResumePosition).get();
        assertEquals(16000L, next.resumePosition);
    }

    // Next goes only to a video that is there and only with the server's leave: a request that fails leaves the current one on
    // (the stand-in server fails requests when no key has been agreed).
    @Test
    public void skipStaysOnTheCurrentVideoWhenItsRequestFails() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        try {
            for (String path : new String[]{"/gone/0", activity.getIntent().getData().getPath()}) {
                DownloadTask task = new DownloadTask();
                task.uri = path;
                activity.pairs.add(new PairHolder(task, new MmEntity()));
            }
            PlayerActivity.skipItem(activity, true);
            assertEquals(1, activity.currentIndex);
            EncryptedDataSourceFactoryTest.waitFor(() -> !activity.busy);
            assertEquals(0, activity.currentIndex);
        } finally {
            server.stop();
            System.clearProperty("balasplayer.server");
        }
    }
}
