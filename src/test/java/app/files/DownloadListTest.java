package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.jalvelin.balasplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.data.DownloadTask;
import app.fileimport.StorageInfo;
import database.DownloadSettings;
import database.MmEntity;
import standin.AppServer;

// A product's file list: a licensed row downloads its file from the server, a row is refused for want of space,
// a downloaded file is deleted with its record, a locked row shows its licence dialog.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadListTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private AppServer server;
    private final byte[] body = new byte[300_000];
    private FragmentActivity activity;
    private DownloadSettings settings;
    private DownloadListAdapter adapter;
    private DownloadListAdapter.DownloadViewHolder holder;
    private MmEntity item;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        Files.write(new File(served.getRoot(), "lesson7").toPath(), body);
        server = AppServer.start(0);
        server.files = served.getRoot();
        System.setProperty("balasplayer.server", server.url());

        // a fresh process: no database of an earlier test, WorkManager started as the manifest's provider does it
        java.lang.reflect.Field db = com.jalvelin.balasplayer.data.room.AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        androidx.work.Configuration work = new androidx.work.Configuration.Builder().build();
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(RuntimeEnvironment.getApplication(),
                work, new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.getTaskExecutor())));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        Files.write(new File(activity.getFilesDir(), "token").toPath(), "t0k3n".getBytes()); // signed in
        app.security.KeyFileStore.getInstance(activity); // as the start checks open it
        item = new MmEntity();
        item.keyA = 7;
        item.kind = 1;
        item.title = "Lesson";
        item.number = "1";
        item.fileName = "lesson";
        item.size = 1;
        item.active = true;
        item.canDownload = true;
        item.progress = "0";
        item.fileKey = server.url() + "lesson7";
        settings = new DownloadSettings();
        adapter = new DownloadListAdapter(activity, new ArrayList<>(Arrays.asList(item)), settings);
        adapter.listener = (view, file, path) -> { };
        holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("balasplayer.server");
        DownloadTask.ALL.clear();
        app.download.TaskRegistry.Holder.instance.forwarders.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    // The report sent at the end of a download encrypts under the device identity, which is read through hidden
    // names: here the lookup fails, the guard raises its alert and the report stops on the missing identity.
    private static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            if (!e.getStackTrace()[0].getClassName().equals("app.identity.DeviceIdentity")) {
                throw e;
            }
        }
    }

    private DownloadTask stored() {
        try {
            return app.storage.BackgroundTask.executor.submit(() -> storage.DataStore.getInstance(activity).downloadDao().getById(7L)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean rowOffersDownload() {
        return shadowOf(holder.actionButton).getOnClickListener() instanceof ItemOptionsClickListener;
    }

    // A licensed product's row with no file yet: tap its button and confirm in the sheet
    private void tapDownload() throws InterruptedException {
        settings.limited = true;
        settings.limit = "3";
        adapter.onBindViewHolder(holder, 0);
        await(this::rowOffersDownload);
        holder.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        idle();
    }

    private DownloadTask download() throws InterruptedException {
        tapDownload();
        DownloadTask task = DownloadTask.ALL.iterator().next();
        await(() -> task.getStatus() == -3 && task.id != 0 && holder.stateIcon.getVisibility() == View.VISIBLE
                && shadowOf(holder.actionButton).getOnClickListener() instanceof app.ui.MultiActionClickListener);
        return task;
    }

    @Test
    public void downloadRunsToItsEndAndTheRowShowsIt() throws Exception {
        DownloadTask task = download();

        assertArrayEquals(body, Files.readAllBytes(new File(task.target).toPath()));
        assertEquals(View.GONE, holder.progressView.getVisibility());
        assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
        assertEquals(-3, stored().status);
        int found = activity.getColor(0x7f06026c); // the storage line's colour for a file that is where it should be
        await(() -> holder.statusView.getCurrentTextColor() == found);
        assertEquals(found, holder.statusView.getCurrentTextColor());
    }

    @Test
    public void downloadIsRefusedForWantOfSpace() throws Exception {
        StorageInfo storage = new StorageInfo(activity);
        item.size = Math.max(storage.getPrimaryFreeMb(), storage.getExternalFreeMb()); // fits, but not with the 200 MB margin
        tapDownload();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.jalvelin.balasplayer.R.id.message_text));
        assertTrue(DownloadTask.ALL.isEmpty());
    }

    @Test
    public void deleteRemovesTheFileAndItsRecord() throws Exception {
        DownloadTask task = download();

        holder.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131362146).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.jalvelin.balasplayer.R.id.primaryButton).performClick();
        await(() -> rowOffersDownload() && stored() == null);

        assertFalse(new File(task.target).exists());
        assertNull(stored());
        assertTrue(rowOffersDownload());
    }

    @Test
    public void lockedRowShowsTheAccessDialog() {
        adapter.onBindViewHolder(holder, 0);
        holder.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.jalvelin.balasplayer.R.id.message_text));
        assertTrue(DownloadTask.ALL.isEmpty());
    }
}
