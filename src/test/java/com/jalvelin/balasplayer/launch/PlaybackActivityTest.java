package com.jalvelin.balasplayer.launch;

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
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import androidx.recyclerview.widget.RecyclerView;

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

import app.data.NoteRecord;
import app.storage.BackgroundTask;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.otp.ProductScreenTest;
import database.ProductEntity;
import database.CatalogueFileEntity;
import media.EncryptedDataSourceFactoryTest;
import standin.AppServer;

// The audio player, opened from its product's screen (OpenedFile): its notes, the position it stopped at, its playlist.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CatalogueFileEntity file;
    private ProductEntity product;

    @Before
    public void setUp() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // WorkManager as the manifest's provider sets it up; the workers the screen enqueues are not run here
        ProductScreenTest.startWork(false);
        file = OpenedFile.file(42, 2, EncryptedDataSourceFactoryTest.storedFile(app, 30));
    }

    private ActivityController<PlaybackActivity> open(Intent intent) throws Exception {
        ActivityController<PlaybackActivity> screen = Robolectric.buildActivity(PlaybackActivity.class, intent).setup();
        for (int i = 0; i < 3; i++) {
            settle();
        }
        return screen;
    }

    // Lets the background tasks end and their results reach the main thread
    static void settle() throws Exception {
        BackgroundTask.executor.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The test's player over the app's data source, with the key the file was made with, in place of the one the hidden
    // cipher name keeps the screen from building; it stops at the position given
    static void playTo(PlaybackActivity screen, long position) throws Exception {
        screen.player = EncryptedDataSourceFactoryTest.play(screen, new File(screen.getIntent().getData().getPath()), EncryptedDataSourceFactoryTest.KEY);
        screen.player.seekTo(position);
        waitFor(() -> screen.player.getPlaybackState() == Player.STATE_READY);
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message_text)).getText().toString();
    }

    // The file's notes tab shows its notes, text and position; a note added shows on top and one deleted from its row's sheet
    // leaves tab and database. The hidden cipher name takes startPlayer's own error path: an alert whose OK closes the screen.
    @Test
    public void openedFileShowsItsNotesTakesNewOnesAndEndsInTheErrorAlert() throws Exception {
        product = OpenedFile.store(7, file);
        Intent opened = OpenedFile.intent(file, product);
        assertEquals(PlaybackActivity.class.getName(), opened.getComponent().getClassName());
        NoteRecord saved = new NoteRecord();
        saved.text = "saved note";
        saved.folderId = 42;
        saved.positionMs = 65_000;
        BackgroundTask.executor.submit(() -> storage.DataStore.getInstance(app).noteDao().insert(saved)).get();
        PlaybackActivity screen = open(opened).get();
        assertEquals("Lesson 1", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertNull(screen.player);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("PLAYBACK_ERROR", message(alert));

        RecyclerView list = screen.findViewById(R.id.tab_list);
        waitFor(() -> shows(list, "saved note") && shows(list, util.DebugLog.formatTime(65_000)));
        // as the note sheet's save hands it on once the keyboard is hidden (the keyboard's service name is hidden here)
        NoteRecord added = new NoteRecord();
        added.text = "added note";
        added.folderId = screen.folderId;
        screen.viewModel.addNote(added);
        waitFor(() -> list.getChildCount() == 2 && find(list.getChildAt(0), "added note") != null);

        View row = find(list, "added note");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(2131363035).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        waitFor(() -> !shows(list, "added note") && shows(list, "saved note"));
        assertEquals(1, (int) BackgroundTask.executor.submit(() -> storage.DataStore.getInstance(app).noteDao().getAll(42L).size()).get());

        alert.findViewById(R.id.primaryButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    // Where playback stopped is saved when the screen closes and offered when the file opens again, unless near the end.
    @Test
    public void stoppedPositionIsOfferedWhenTheFileOpensAgainUnlessNearTheEnd() throws Exception {
        product = OpenedFile.store(7, file);
        Intent opened = OpenedFile.intent(file, product);
        // the screen's release on closing (its onStop reads a hidden service name)
        PlaybackActivity screen = open(opened).get();
        playTo(screen, 16_000);
        PlaybackActivity.handleRelease(screen);
        settle();
        screen = open(opened).get();
        assertEquals("RESUME_POSITION", message(ShadowDialog.getLatestDialog()));

        playTo(screen, 25_000);
        PlaybackActivity.handleRelease(screen);
        settle();
        open(opened);
        assertEquals("PLAYBACK_ERROR", message(ShadowDialog.getLatestDialog()));
    }

    // Previous and next step through the product's audio files only to one that is there and only with the server's leave: a
    // missing file, or a play request that the server refuses, leaves the current one on.
    @Test
    public void skipStaysOnTheCurrentFileWhenTheOtherIsMissingOrRefused() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        try {
            product = OpenedFile.store(7, OpenedFile.file(41, 2, new File("/gone/41")), file, OpenedFile.file(43, 2, new File(file.destination)));
            PlaybackActivity screen = open(OpenedFile.intent(file, product)).get();
            assertEquals(3, screen.playlist.size());
            assertEquals(1, screen.playlistIndex);
            screen.findViewById(R.id.simpleViewPrevious).performClick();
            assertEquals(1, screen.playlistIndex);
            assertEquals(View.GONE, screen.loadingBar.getVisibility());

            screen.findViewById(R.id.simpleViewNext).performClick();
            assertEquals(2, screen.playlistIndex);
            waitFor(() -> !screen.isLoading);
            assertEquals(1, screen.playlistIndex);
            assertTrue(server.calls.contains("Activation"));
        } finally {
            server.stop();
            System.clearProperty("balasplayer.server");
        }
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
