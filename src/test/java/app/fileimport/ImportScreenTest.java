package app.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.otp.ImageFragment;
import com.jalvelin.balasplayer.otp.PlayerDialogBinding;
import com.jalvelin.balasplayer.otp.ProductScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.DownloadTask;
import app.files.DownloadListAdapter.DownloadViewHolder;
import app.ui.Constants;
import database.ProductEntity;
import standin.AppServer;

// The import screen, reached from the home screen's bottom navigation once the home screen has synced the server's catalogue:
// Start picks a folder, imported with a copy or in place as the screen's choice says, its files recognised by their content
// keys in the synced catalogue; the bar follows the import, Cancel stops it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImportTest.FileOs.class)
public class ImportScreenTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private final FileImportTest files = new FileImportTest();
    private AppServer server;
    private MainActivity activity;
    private PlayerDialogBinding screen;

    @Before
    public void setUp() throws Exception {
        files.pick();
        // the server's catalogue holds three of the picked files, as files 7, 8 and 9 of its product Physics
        File part = served.newFolder("c1 Academy", "5 Physics", "1 Part one");
        String[][] names = {{"one.mp3", "7 one.cpvideo"}, {"two.mp4", "8 two.cpvideo"}, {"three.pdf", "9 three.cpvideo"}};
        for (String[] name : names) {
            Files.copy(new File(FileImportTest.root, name[0]).toPath(), new File(part, name[1]).toPath());
        }
        server = AppServer.start(0);
        server.catalogue = served.getRoot();
        System.setProperty("balasplayer.server", server.url());
        ProductScreenTest.freshProcess();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        ProductScreenTest.synced(activity);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.import_nav);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        screen = (PlayerDialogBinding) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("balasplayer.server");
        server.stop();
        ProductScreenTest.freshProcess();
        files.tearDown();
    }

    // Start opens the system's folder picker; its answer starts the import of that folder
    private void pickFolder() throws Exception {
        pickFolder("root");
    }

    private void pickFolder(String folder) throws Exception {
        screen.buttons.positiveButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(FileImportTest.AUTHORITY, folder);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // one main-thread task at a time, so that the import waits, started, at its next step
        for (int i = 0; i < 3000 && !screen.playerState.started.getValue(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
    }

    private void awaitEnd() throws Exception {
        for (int i = 0; i < 3000 && !screen.playerState.importer.job.isCompleted(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<DownloadTask> records() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(activity).downloadDao().getAll()).get();
    }

    private int stored() throws Exception {
        return records().size();
    }

    // the copies that landed by the app's music folder, under the stored name (folder, suffix, catalogue id, kind's extension)
    private int copies() {
        String music = activity.getExternalFilesDirs(Environment.DIRECTORY_MUSIC)[0].getAbsolutePath();
        int count = 0;
        for (String title : new String[]{"7", "8", "9"}) {
            count += new File(music + StorageInfo.suffix + title + ".cpvideo").isFile() ? 1 : 0;
        }
        return count;
    }

    // the three known files are stored (status -3, the lists' "done") under their catalogue ids, with these names (id and
    // stored name); the unknown one is left out
    private void assertStored(String where, String... names) throws Exception {
        List<String> found = new ArrayList<>();
        for (DownloadTask task : records()) {
            assertEquals(-3, task.status);
            assertTrue(task.uri, task.uri.startsWith(where));
            found.add(task.fileId + " " + task.fileName);
        }
        Collections.sort(found);
        assertEquals(Arrays.asList(names), found);
    }

    private void assertNotice(String notice) {
        assertEquals(notice, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void aPickedFolderImportsWithItsProgressShown() throws Exception {
        List<Integer> shown = new ArrayList<>();
        screen.playerState.progress.observeForever(p -> shown.add(screen.buttons.progressBar.getVisibility() == View.VISIBLE ? screen.buttons.progressBar.getProgress() : -1));
        pickFolder();
        assertFalse(screen.buttons.positiveButton.isEnabled());
        awaitEnd();
        assertTrue(shown.toString(), shown.contains(100));
        // the known files copied into the app's folder and recorded there
        assertEquals(3, copies());
        assertStored(activity.getExternalFilesDirs(Environment.DIRECTORY_MUSIC)[0].getAbsolutePath(), "7 7", "8 8", "9 9");
        // the end: a notice of success, and the screen is back to Start
        assertNotice("NOTICE");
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
        assertNotice("CANCELLED");
        assertTrue(stored() < 3 && copies() < 3);
        assertTrue(screen.buttons.positiveButton.isEnabled());
    }

    // Without the copy: the known documents are recorded where they are; the product's list (its licence written behind the
    // check) shows each as stored (its document found, not a download to fetch again), and a tap on one asks the server,
    // which refuses to play it.
    @Test
    public void aFolderImportedInPlaceIsListedAndOpens() throws Exception {
        screen.copyChoice.performClick();
        pickFolder();
        awaitEnd();
        assertNotice("NOTICE");
        assertEquals(0, copies());
        assertStored("content://" + FileImportTest.AUTHORITY + "/tree/root/document/", "7 one", "8 two", "9 three");

        licensed();
        ImageFragment product = listedAsStored();
        assertStored("content://" + FileImportTest.AUTHORITY + "/tree/root/document/", "7 one", "8 two", "9 three");
        ProductScreenTest.row(product, 1).container.performClick();
        ProductScreenTest.await(() -> product.holder.root.getVisibility() == View.GONE);
        assertNotice("REJECTED");
    }

    // Signed in, the product's licence written behind the check
    private void licensed() throws Exception {
        ProductScreenTest.startWork();
        ProductScreenTest.signIn(activity);
        Executors.newSingleThreadExecutor().submit(() -> {
            ProductEntity physics = AppDatabase.getInstance(activity).sectionDao().getByProductId(5);
            physics.flagK = true;
            physics.valueI = "3";
            AppDatabase.getInstance(activity).sectionDao().insert(List.of(physics));
            return null;
        }).get();
    }

    // The product's screen, each of the three files' rows showing it stored
    private ImageFragment listedAsStored() throws Exception {
        ImageFragment product = ProductScreenTest.openProduct(activity, "Physics");
        for (int i = 0; i < 3; i++) {
            DownloadViewHolder row = ProductScreenTest.row(product, i);
            ProductScreenTest.await(() -> ProductScreenTest.downloaded(row));
            assertTrue(ProductScreenTest.downloaded(row));
        }
        return product;
    }

    // With the copy, the product's screen finds each copy; reopened after a copy has gone, it downloads the file again under
    // the content key that the copy's record holds, with no error toast.
    @Test
    public void aCopiedFolderIsListedAndAGoneCopyIsFetchedAgain() throws Exception {
        pickFolder();
        awaitEnd();
        licensed();
        listedAsStored();
        File copy = new File(activity.getExternalFilesDirs(Environment.DIRECTORY_MUSIC)[0] + StorageInfo.suffix + "7.cpvideo");
        assertTrue(copy.delete());
        int toasts = ShadowToast.shownToastCount();
        listedAsStored();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("content of one.mp3", new String(Files.readAllBytes(copy.toPath())));
    }

    // An empty folder imports nothing, with the notice of success; a folder that is gone can't be read: the import ends
    // with no notice and the screen is back to Start.
    @Test
    public void anEmptyOrMissingFolderImportsNothing() throws Exception {
        for (File file : FileImportTest.root.listFiles()) {
            file.delete();
        }
        pickFolder();
        awaitEnd();
        assertNotice("NOTICE");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(0, stored());

        pickFolder("gone");
        awaitEnd();
        assertEquals(notice, ShadowDialog.getLatestDialog());
        assertEquals(0, stored());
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
