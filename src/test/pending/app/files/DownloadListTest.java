package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.data.DownloadTask;
import database.DownloadSettings;
import database.MmEntity;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadListTest {
    private HttpServer files;
    private volatile String lastRange;
    private AppServer appServer;
    private final byte[] body = new byte[300_000];
    private FragmentActivity activity;
    private DownloadSettings settings;
    private DownloadListAdapter adapter;
    private DownloadListAdapter.DownloadViewHolder holder;
    private MmEntity item;

    @Before
    public void setUp() throws Exception {
        Arrays.fill(body, (byte) 7);
        // The file server of the test, on this machine; like the app's it answers a Range request with the rest.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/files/7", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        files.start();
        appServer = AppServer.start(0);
        System.setProperty("balasplayer.server", appServer.url());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        item = new MmEntity();
        item.keyA = 7;
        item.kind = 1;
        item.title = "Lesson";
        item.number = "1";
        item.fileName = "lesson";
        item.size = 1;
        item.active = true;
        item.progress = "0";
        item.fileKey = "http://127.0.0.1:" + files.getAddress().getPort() + "/files/7";
        settings = new DownloadSettings();
        settings.downloadPath = activity.getFilesDir().getPath() + "/";
        adapter = new DownloadListAdapter(activity, new ArrayList<>(Arrays.asList(item)), settings);
        adapter.listener = (view, file, path) -> { };
        holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
    }

    @After
    public void tearDown() {
        files.stop(0);
        appServer.stop();
        System.clearProperty("balasplayer.server");
        DownloadTask.ALL.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A licensed product: the row initialises itself and starts the download
    private DownloadTask download() throws InterruptedException {
        settings.limited = true;
        settings.limit = "3";
        DownloadTask task = new DownloadTask(item.keyA, item.fileName, item.fileKey);
        DownloadListAdapter.bindReadyState(adapter, holder, item, task);
        await(() -> task.getStatus() == -3 && holder.stateIcon.getVisibility() == View.VISIBLE && task.id != 0);
        return task;
    }

    @Test
    public void downloadRunsToItsEndAndTheRowShowsIt() throws Exception {
        DownloadTask task = download();

        assertArrayEquals(body, Files.readAllBytes(new File(task.target).toPath()));
        assertEquals(View.GONE, holder.progressView.getVisibility());
        assertEquals(View.VISIBLE, holder.actionButton.getVisibility());
        assertEquals(-3, AppDatabase.getInstance(activity).downloadDao().getByFileId(7L).status);
        await(() -> appServer.calls.contains("Download"));
        assertTrue(appServer.calls.contains("Download"));
    }

    @Test
    public void pausedDownloadGoesOnFromItsPart() throws Exception {
        DownloadTask task = download();
        File file = new File(task.target);
        Files.write(file.toPath(), Arrays.copyOf(body, 1000));
        task.status = -2;

        DownloadListAdapter.bindActiveState(adapter, holder, item, task);
        await(() -> task.getStatus() == -3);

        assertEquals("bytes=1000-", lastRange);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadIsRefusedForWantOfSpace() {
        item.size = Long.MAX_VALUE / 4;
        DownloadTask task = new DownloadTask(item.keyA, item.fileName, item.fileKey);
        DownloadListAdapter.bindReadyState(adapter, holder, item, task);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(DownloadTask.ALL.contains(task));
        assertEquals(null, task.target);
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        DownloadTask task = download();
        int id = task.id;
        AppDatabase db = AppDatabase.getInstance(activity);

        holder.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131362146).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> db.downloadDao().getAll().stream().noneMatch(t -> t.id == id));

        assertFalse(new File(task.target).exists());
        assertTrue(db.downloadDao().getAll().stream().noneMatch(t -> t.id == id));
    }

    @Test
    public void lockedRowShowsTheAccessDialog() {
        adapter.onBindViewHolder(holder, 0);
        holder.container.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(DownloadTask.ALL.stream().anyMatch(t -> t.taskId == 7));
    }
}
