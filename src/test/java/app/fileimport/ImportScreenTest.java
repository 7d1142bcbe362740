package app.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.otp.PlayerDialogBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

// The import screen, reached from the home screen's bottom navigation: Start picks a folder, the bar follows the import, Cancel stops it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImportTest.FileOs.class)
public class ImportScreenTest {
    private final FileImportTest files = new FileImportTest();
    private MainActivity activity;
    private PlayerDialogBinding screen;

    @Before
    public void setUp() throws Exception {
        files.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.import_nav);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        screen = (PlayerDialogBinding) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() throws Exception {
        files.tearDown();
    }

    // Start opens the system's folder picker; its answer starts the import of that folder
    private void pickFolder() throws Exception {
        screen.buttons.positiveButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(FileImportTest.AUTHORITY, "root");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // one main-thread task at a time, so that the import waits, started, at its next step
        for (int i = 0; i < 3000 && !screen.playerState.started.getValue(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
    }

    private void awaitEnd() throws Exception {
        for (int i = 0; i < 3000 && !screen.playerState.audioImporter.job.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(activity).downloadDao().getAll().size()).get();
    }

    @Test
    public void aPickedFolderImportsWithItsProgressShown() throws Exception {
        List<Integer> shown = new ArrayList<>();
        screen.playerState.progress.observeForever(p -> shown.add(screen.buttons.progressBar.getVisibility() == View.VISIBLE ? screen.buttons.progressBar.getProgress() : -1));
        pickFolder();
        assertFalse(screen.buttons.positiveButton.isEnabled());
        awaitEnd();
        assertTrue(shown.toString(), shown.contains(100));
        assertEquals(3, stored());
        // the end: a notice of success, and the screen is back to Start
        assertEquals("NOTICE", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());
        assertTrue(screen.buttons.positiveButton.isEnabled());
        assertEquals(View.INVISIBLE, screen.buttons.progressBar.getVisibility());
        assertFalse(screen.buttonHolder.button.isEnabled());
    }

    @Test
    public void cancelAskedAndConfirmedStopsTheImport() throws Exception {
        pickFolder();
        assertTrue(screen.buttonHolder.button.isEnabled());
        screen.buttonHolder.button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.primaryButton).performClick();
        assertFalse(screen.buttonHolder.button.isEnabled());
        awaitEnd();
        assertEquals("CANCELLED", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());
        assertTrue(stored() < 3);
        assertTrue(screen.buttons.positiveButton.isEnabled());
    }

    // a folder larger than the free room: the import stops before any copy and a dialog offers the system's settings
    @Test
    public void tooLittleRoomOffersTheSettings() throws Exception {
        try (RandomAccessFile huge = new RandomAccessFile(new File(FileImportTest.root, "huge.mp4"), "rw")) {
            huge.setLength(1L << 42);
        }
        pickFolder();
        awaitEnd();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("LOW_STORAGE", ((TextView) offer.findViewById(R.id.message_text)).getText().toString());
        assertEquals(0, stored());
        offer.findViewById(R.id.primaryButton).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }
}
