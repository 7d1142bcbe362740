package com.jalvelin.balasplayer.launch;

import static com.jalvelin.balasplayer.launch.PlaybackActivityTest.find;
import static com.jalvelin.balasplayer.launch.PlaybackActivityTest.message;
import static com.jalvelin.balasplayer.launch.PlaybackActivityTest.settle;
import static com.jalvelin.balasplayer.launch.PlaybackActivityTest.shows;
import static media.EncryptedDataSourceFactoryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import app.data.PairHolder;
import app.data.NoteRecord;
import app.data.TimedRecord;
import app.fileimport.FilePaths;
import app.security.EcdhKeyExchange;
import app.storage.BackgroundTask;
import app.store.DataStore;
import app.ui.ActivationResultHandler;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import database.ProductEntity;
import database.CatalogueFileEntity;
import media.EncryptedDataSourceFactoryTest;
import standin.AppServer;

// The video player, opened from its product's screen (OpenedFile): its notes and clips, the position it stopped at, the
// product's other videos.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CatalogueFileEntity file;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        file = OpenedFile.file(3, 1, EncryptedDataSourceFactoryTest.storedFile(app, 40));
    }

    private static ActivityController<PlayerActivity> open(Intent intent) throws Exception {
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        settle();
        return screen;
    }

    // The cipher name is hidden here, so startPlayback takes its own error path: no player, an alert whose OK closes the screen.
    @Test
    public void opensWithItsTitleAndTheHiddenCipherNameEndsInTheErrorAlert() throws Exception {
        Intent opened = OpenedFile.intent(file, OpenedFile.store(5, file));
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        PlayerActivity activity = open(opened).get();
        assertEquals("Lesson 1", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertNull(activity.player);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("PLAYBACK_ERROR", message(alert));
        alert.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // The video's saved note and clip show in their tabs; one added from the toolbar's note and clip buttons shows beside them (a
    // clip's start above its end), a clip deleted from its row's menu leaves tab and database; where playback stopped is offered when the video opens again.
    // The test builds the player startPlayback would build, over the app's data source with the key the file was made with.
    @Test
    public void notesAndClipsShowInTheirTabsAndThePositionIsOfferedAgain() throws Exception {
        NoteRecord note = new NoteRecord();
        note.text = "saved note";
        note.folderId = 3L;
        BackgroundTask.executor.submit(() -> storage.DataStore.getVideoDatabase(app).noteDao().insert(note)).get();
        BackgroundTask.executor.submit(() -> storage.DataStore.getVideoDatabase(app).highlightDao().insert(new TimedRecord("saved clip", 0L, 5000L, 3L))).get();
        Intent opened = OpenedFile.intent(file, OpenedFile.store(5, file));
        ActivityController<PlayerActivity> controller = open(opened);
        PlayerActivity activity = controller.get();
        activity.player = EncryptedDataSourceFactoryTest.play(activity, new File(file.destination), EncryptedDataSourceFactoryTest.KEY);
        activity.player.seekTo(16000L);
        waitFor(() -> activity.player.getPlaybackState() == Player.STATE_READY);
        ViewPager2 tabs = activity.findViewById(R.id.tab_pager);

        waitFor(() -> shows(tabs, "saved note"));
        activity.findViewById(R.id.btn_add_note).performClick();
        Dialog noteSheet = ShadowDialog.getLatestDialog();
        ((EditText) noteSheet.findViewById(R.id.highlight_caption_input)).setText("new note");
        noteSheet.findViewById(R.id.confirm_save_button).performClick();
        waitFor(() -> shows(tabs, "new note") && shows(tabs, "saved note"));
        assertEquals(16000L, activity.viewModel.notes.get(0).positionMs);

        tabs.setCurrentItem(1);
        waitFor(() -> shows(tabs, "saved clip"));
        activity.findViewById(R.id.btn_player_settings).performClick();
        Dialog clipSheet = ShadowDialog.getLatestDialog();
        ((EditText) clipSheet.findViewById(R.id.clip_caption)).setText("new clip");
        clipSheet.findViewById(R.id.clip_save_button).performClick();
        waitFor(() -> shows(tabs, "new clip") && shows(tabs, "saved clip"));
        assertEquals(16000L, activity.viewModel.highlights.get(0).startMs);

        View row = find(tabs, "new clip");
        while (row.findViewById(R.id.highlight_menu) == null) {
            row = (View) row.getParent();
        }
        // the clip's start, then its end
        TextView start = row.findViewById(R.id.highlight_detail);
        assertEquals(util.DebugLog.formatTime(16000L), start.getText().toString());
        assertTrue(((ViewGroup) start.getParent()).indexOfChild(start) < ((ViewGroup) start.getParent()).indexOfChild(row.findViewById(R.id.highlight_extra)));
        row.findViewById(R.id.highlight_menu).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        waitFor(() -> !shows(tabs, "new clip") && shows(tabs, "saved clip"));
        assertEquals(1, (int) BackgroundTask.executor.submit(() -> storage.DataStore.getVideoDatabase(app).highlightDao().getByVideo(3L).size()).get());

        controller.pause().stop().destroy();
        settle();
        open(opened);
        assertEquals("RESUME_POSITION", message(ShadowDialog.getLatestDialog()));
    }

    // Closed, the video lets the search's hits and its product's rows open again
    @Test
    public void hitsAndRowsOpenAgainOnceTheVideoIsClosed() throws Exception {
        ProductEntity product = OpenedFile.store(5, file);
        Intent opened = OpenedFile.intent(file, product);
        PlayerApplication.initialized = true; // as the open path (ImageFragment.launchMedia) leaves it for the viewer it starts
        open(opened).pause().stop().destroy();
        assertTrue(OpenedFile.opensAgain(product));
    }

    // Next goes only to a video that is there and only with the server's leave: a play request that the server refuses
    // leaves the current one on, and behind the refusal the next one opens. In a book that keys each video, next and
    // previous ask for each video with its own key, as its row does; in one that doesn't, with the book's key.
    @Test
    public void skipAsksForTheNextVideoWithItsRowsKeyAndStaysWhenRefused() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        try {
            file.accessKey = "3333333333333333";
            CatalogueFileEntity next = OpenedFile.file(4, 1, new File(file.destination));
            next.accessKey = "4444444444444444";
            ProductEntity product = OpenedFile.store(5, file, next);
            Intent opened = OpenedFile.intent(file, product);
            assertEquals(OpenedFile.KEY, skip(open(opened).get(), R.id.reader_go_forward, server));
            product.flagH = true;
            BackgroundTask.executor.submit(() -> DataStore.of(app).sourceStates().insert(java.util.List.of(product))).get();
            PlayerActivity activity = open(opened).get();
            assertEquals(2, activity.pairs.size());
            assertEquals(next.accessKey, skip(activity, R.id.reader_go_forward, server));
            assertEquals(0, activity.currentIndex);
            // the granted reply to the handler that skipItem builds
            new ActivationResultHandler(activity, FilePaths.isSdCardPath(file.destination), file.destination, (PairHolder) activity.pairs.get(1),
                    OpenedFile.KEY, 0).onResponse(OpenedFile.reply(activity, "false", ""));
            EcdhKeyExchange.encKey = null;
            assertEquals(1, activity.currentIndex);
            assertEquals(file.accessKey, skip(activity, R.id.reader_go_back, server));
        } finally {
            server.stop();
            System.clearProperty("balasplayer.server");
        }
    }

    // The button tapped: the play request's key, once the server has answered
    private static String skip(PlayerActivity activity, int button, AppServer server) throws Exception {
        server.received.remove("Activation");
        activity.findViewById(button).performClick();
        assertTrue(activity.busy);
        waitFor(() -> !activity.busy);
        return server.received.get("Activation").get("key");
    }
}
