package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.launch.OpenedFile;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.jalvelin.balasplayer.launch.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DownloadTask;
import app.files.DownloadListAdapter.DownloadViewHolder;
import app.files.ItemOptionsClickListener;
import app.files.SearchResultsAdapter;
import app.files.SectionAdapter;
import app.ui2.DownloadCallback;
import database.DownloadInfo;
import database.ProductEntity;
import database.GroupEntity;
import database.CatalogueFileEntity;
import database.SectionEntity;
import pdf.PdfReaderTest;
import standin.AppServer;

// Signed in, the home screen syncs the server's catalogue; a product found by the search opens its files (the product's
// screen, ImageFragment); a file downloads from the server, pauses, resumes, is dropped, downloads to its end, opens (the
// server refuses the play request) and is deleted.
@RunWith(RobolectricTestRunner.class)
public class ProductScreenTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private AppServer server;
    private final byte[] body = new byte[300_000];
    private MainActivity activity;
    private ImageFragment screen;
    private DownloadViewHolder row;
    private long fileId = 7; // the file of `row`

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(body);
        // the server's catalogue: a product, its section and files (the server serves each), and two more products
        File part = served.newFolder("c1 Academy", "5 Physics", "1 Part one");
        Files.write(new File(part, "7 Lesson 7.cpvideo").toPath(), body);
        Files.write(new File(part, "8 Lesson 8.cpdoc").toPath(), "Lesson 8".getBytes());
        Files.write(new File(part, "9 Lesson 9.cpaudio").toPath(), "Lesson 9".getBytes());
        Files.write(new File(served.newFolder("c1 Academy", "6 Chemistry", "2 Part one"), "10 Lesson 10.cpvideo").toPath(), "Lesson 10".getBytes());
        // documents as the server holds them, each encrypted under its product's access key, Biology's (a product that keys
        // each file) too; the keys given in the folders' .keys, each file's own apart from its product's
        byte[] pdf = PdfReaderTest.makePdf();
        Files.write(new File(part, "95 Notes.cpdoc").toPath(), PdfReaderTest.encrypt(pdf, OpenedFile.KEY));
        Files.write(new File(part, ".keys").toPath(), ("95=" + OpenedFile.IV).getBytes());
        File biology = served.newFolder("c1 Academy", "12 Biology", "13 Part one");
        Files.write(new File(biology, "14 Cells.cpdoc").toPath(), PdfReaderTest.encrypt(pdf, OpenedFile.KEY));
        Files.write(new File(biology, ".keys").toPath(), ("14=" + OpenedFile.IV).getBytes());
        File botany = served.newFolder("c1 Academy", "15 Botany", "16 Part one");
        Files.write(new File(botany, "17 Lesson 17.cpvideo").toPath(), body);
        // a video of the same title as Physics' file 7, its bytes its own
        Files.write(new File(botany, "18 Lesson 7.cpvideo").toPath(), "Botany's Lesson 7".getBytes());
        Files.write(new File(botany, ".keys").toPath(), ("18=" + OpenedFile.IV).getBytes());
        Files.write(new File(served.getRoot(), "c1 Academy/.keys").toPath(), ("5=" + OpenedFile.KEY + "\n12=" + OpenedFile.KEY + "\n12.perItemKey=true\n15.perItemKey=true").getBytes());
        server = AppServer.start(0);
        server.catalogue = served.getRoot();
        System.setProperty("balasplayer.server", server.url());
        java.lang.reflect.Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        freshProcess();
        startWork();
        activity = com.jalvelin.balasplayer.launch.SignInFlowTest.signIn(server);
        synced(activity);
        // behind the licence check: Physics holds a licence with 3 downloads left (Chemistry none); file 9 is larger than any
        // storage, and file 8 is gone from the server
        app.storage.BackgroundTask.executor.submit(() -> {
            AppDatabase store = AppDatabase.getInstance(activity);
            ProductEntity product = store.sectionDao().getByProductId(5);
            product.flagK = true;
            product.valueI = "3";
            store.sectionDao().insert(List.of(product));
            CatalogueFileEntity large = store.leafDao().getByFileId(9);
            large.size = Long.MAX_VALUE / 2; // in MB
            store.leafDao().insert(List.of(large));
            return null;
        }).get();
        new File(part, "8 Lesson 8.cpdoc").delete();
        openProduct();
    }

    // A fresh process: no key agreed with a server, no play request under way
    public static void freshProcess() {
        app.security.EcdhKeyExchange.encKey = null;
        com.jalvelin.balasplayer.app.PlayerApplication.initialized = false;
    }

    // WorkManager as the manifest's provider starts it on a device
    public static void startWork() {
        startWork(true);
    }

    // runJobs false: an executor that runs no job, so the queued jobs stay in its database (in memory, read on the calling thread)
    public static void startWork(boolean runJobs) {
        androidx.work.Configuration.Builder builder = new androidx.work.Configuration.Builder();
        androidx.work.Configuration work = runJobs ? builder.build() : builder.setExecutor(command -> { }).build();
        java.util.concurrent.Executor tasks = runJobs ? work.getTaskExecutor() : Runnable::run;
        androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(RuntimeEnvironment.getApplication(),
                work, new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(tasks), !runJobs));
    }

    // Signed in: the files that a finished sign-in writes (its user id and token), for a test whose own catalogue a sign-in's
    // home screen would replace with the server's (ImportScreenTest); the key store as the start checks open it
    public static void signIn(MainActivity activity) throws Exception {
        Files.write(new File(activity.getFilesDir(), "user_id").toPath(), "u1".getBytes());
        Files.write(new File(activity.getFilesDir(), "token").toPath(), "t0k3n".getBytes());
        app.security.KeyFileStore.getInstance(activity);
    }

    // The catalogue as a sync stores it: a product with 3 downloads left, its section and these files of it
    public static void catalogue(android.content.Context context, CatalogueFileEntity... files) throws Exception {
        ProductEntity product = new ProductEntity();
        product.keyA = 5;
        product.keyC = "s5";
        product.valueD = "Physics";
        product.flagK = true;
        product.valueI = "3";
        SectionEntity part = new SectionEntity();
        part.keyA = 1;
        part.keyB = 5;
        part.valueD = "Part one";
        onIo(() -> {
            AppDatabase store = AppDatabase.getInstance(context);
            store.sectionDao().insert(List.of(product));
            store.entryDao().insert(List.of(part));
            store.leafDao().insert(List.of(files));
            return null;
        });
    }

    public static CatalogueFileEntity file(long id, int kind) {
        CatalogueFileEntity file = new CatalogueFileEntity();
        file.keyA = id;
        file.keyB = "f" + id;
        file.keyC = 5;
        file.valueF = 1;
        file.kind = kind;
        file.title = "Lesson " + id;
        file.number = String.valueOf(id);
        file.size = 1;
        file.canDownload = true;
        file.fileKey = "K" + id;
        return file;
    }

    @After
    public void tearDown() {
        freshProcess();
        server.hold = null;
        server.stop();
        System.clearProperty("balasplayer.server");
        DownloadTask.ALL.clear();
        app.download.TaskRegistry.Holder.instance.forwarders.clear();
    }

    private static <T> T onIo(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    // The report sent at the end of a download encrypts under the device identity, which is read through hidden
    // names: here the lookup fails and the report stops on the missing identity.
    public static void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            if (!e.getStackTrace()[0].getClassName().equals("app.identity.DeviceIdentity")) {
                throw e;
            }
        }
    }

    private void openProduct() throws Exception {
        screen = openProduct(activity, "Physics");
        assertEquals("Part one", ((SectionAdapter.SectionViewHolder) screen.list.findViewHolderForAdapterPosition(0)).titleView.getText().toString());
        assertEquals(4, row(screen, 0).getBindingAdapter().getItemCount());
        row = row(screen, 0);
        assertEquals("Lesson 7", row.titleView.getText().toString());
    }

    // The home screen's sync of the server's catalogue, over
    public static void synced(MainActivity activity) throws InterruptedException {
        HomeListFragment home = (HomeListFragment) ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        await(() -> home.binding.loadingIndicator.getVisibility() == View.GONE);
    }

    // The search tab, the product's name typed, its hit tapped: the product's screen
    public static ImageFragment openProduct(MainActivity activity, String name) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.search_nav);
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        SearchFragment search = (SearchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView hits = search.binding.recyclerView;
        search.binding.searchView.setQuery(name, false);
        await(() -> hits.getAdapter() != null && hit(hits) != null && hit(hits).titleText.getText().toString().equals(name));
        hit(hits).container.performClick();
        idle();
        ImageFragment screen = (ImageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        await(() -> screen.list.getAdapter() != null);
        layout(screen.list);
        return screen;
    }

    // The first hit, a product's (none while a file search's hits show)
    private static SearchResultsAdapter.EntryViewHolder hit(RecyclerView hits) {
        layout(hits);
        RecyclerView.ViewHolder hit = hits.findViewHolderForAdapterPosition(0);
        return hit instanceof SearchResultsAdapter.EntryViewHolder ? (SearchResultsAdapter.EntryViewHolder) hit : null;
    }

    // The row of a file of the product's first section
    public static DownloadViewHolder row(ImageFragment screen, int position) {
        RecyclerView files = ((SectionAdapter.SectionViewHolder) screen.list.findViewHolderForAdapterPosition(0)).recyclerView;
        return (DownloadViewHolder) files.findViewHolderForAdapterPosition(position);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    private DownloadTask stored() {
        try {
            return onIo(() -> AppDatabase.getInstance(activity).downloadDao().getByFileId(fileId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private boolean offersDownload(DownloadViewHolder row) {
        return row.actionButton.getVisibility() == View.VISIBLE && shadowOf(row.actionButton).getOnClickListener() instanceof ItemOptionsClickListener;
    }

    // stored paused, its row bound as paused: the button's sheet resumes it
    private boolean paused() {
        DownloadTask task = stored();
        return task != null && task.status == -2 && row.progressView.getVisibility() == View.GONE
                && row.spinner.getVisibility() == View.GONE && row.actionButton.getVisibility() == View.VISIBLE
                && shadowOf(row.actionButton).getOnClickListener() instanceof app.files.DownloadItemClickListener;
    }

    private void resume() {
        row.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
    }

    private boolean running() {
        DownloadTask task = stored();
        return task != null && task.status == 3 && row.progressView.getVisibility() == View.VISIBLE
                && row.actionButton.getVisibility() == View.GONE;
    }

    private boolean downloaded() {
        DownloadTask task = stored();
        return task != null && task.status == -3 && downloaded(row);
    }

    // A stored file's row: its mark, no spinner or ring, its button's sheet (open, delete)
    public static boolean downloaded(DownloadViewHolder row) {
        return row.stateIcon.getVisibility() == View.VISIBLE && row.spinner.getVisibility() == View.GONE
                && row.progressView.getVisibility() == View.GONE
                && shadowOf(row.actionButton).getOnClickListener() instanceof app.ui.MultiActionClickListener;
    }

    // Started from the row's button and its sheet; the network stalls after 64 KB, the ring pauses it (the part stays), and
    // paused it stays on the product's screen opened again and in a new process; the row's button and its sheet resume it,
    // and the sheet's other button drops it with its part and record. Started again and paused while the network stalls,
    // it resumes at once on one tap, the stall going on, and downloads to its end.
    @Test
    public void aDownloadPausesResumesAndIsDropped() throws Exception {
        server.hold = new CountDownLatch(1);
        startDownload(row);
        await(this::running);
        assertTrue(running());
        File part = new File(DownloadTask.ALL.iterator().next().target + app.files.StorageMessages.secondaryLabel);

        row.progressView.performClick();
        server.hold.countDown();
        await(this::paused);
        assertTrue(paused());
        long size = part.length();
        assertTrue(size >= 65536 && size < body.length);
        openProduct();
        await(this::paused);
        assertTrue(paused());
        DownloadTask.ALL.clear();
        app.download.TaskRegistry.Holder.instance.forwarders.clear();
        freshProcess();
        openProduct();
        await(this::paused);
        assertTrue(paused());
        assertEquals(size, part.length());

        server.hold = new CountDownLatch(1);
        resume();
        await(this::running);
        assertTrue(running());
        row.progressView.performClick();
        server.hold.countDown();
        await(this::paused);
        assertTrue(paused());
        drop();
        assertTrue(DownloadTask.ALL.isEmpty());
        assertFalse(part.exists());

        CountDownLatch stalled = new CountDownLatch(1);
        server.hold = stalled;
        startDownload(row);
        await(this::running);
        row.progressView.performClick();
        idle();
        server.hold = null;
        resume();
        await(this::downloaded);
        stalled.countDown();
        assertTrue(downloaded());
        assertArrayEquals(body, Files.readAllBytes(new File(app.fileimport.StorageInfo.UTILS.buildPath(stored(), file(7, 1))).toPath()));
        assertFalse(part.exists());
    }

    // The row's button, its sheet's other button and the alert: the download goes with its record
    private void drop() throws InterruptedException {
        row.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        await(() -> offersDownload(row) && stored() == null);
        assertTrue(offersDownload(row));
        assertNull(stored());
    }

    // The row's button, its sheet's delete and the alert's yes
    private static void delete(DownloadViewHolder row) {
        row.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131362146).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
    }

    // A product that keys each file (Botany), its file licensed: paused, the download is dropped from the file's own sheet
    // with its part
    @Test
    public void aPerFileProductsDownloadIsDroppedWithItsPart() throws Exception {
        licensed(17);
        row = row(openProduct(activity, "Botany"), 1); // stored again with its licence, the file is listed last
        fileId = 17;
        server.hold = new CountDownLatch(1);
        startDownload(row);
        await(this::running);
        File part = new File(DownloadTask.ALL.iterator().next().target + app.files.StorageMessages.secondaryLabel);
        row.progressView.performClick();
        server.hold.countDown();
        await(this::paused);
        assertTrue(part.exists());
        drop();
        assertFalse(part.exists());
    }

    // Downloaded to its end (the storage line finds it), reopened with its spinner stopped; tapped, it asks the server,
    // which refuses: the overlay goes and the refusal shows; deleted, file and record go. A file that the server lacks
    // ends in the error toast.
    @Test
    public void aDownloadedFileOpensAndIsDeleted() throws Exception {
        startDownload(row);
        await(this::downloaded);
        assertTrue(downloaded());
        String path = app.fileimport.StorageInfo.UTILS.buildPath(stored(), file(7, 1));
        assertArrayEquals(body, Files.readAllBytes(new File(path).toPath()));
        int found = activity.getColor(0x7f06026c); // the storage line's colour for a file that is where it should be
        await(() -> row.statusView.getCurrentTextColor() == found);
        assertEquals(found, row.statusView.getCurrentTextColor());
        openProduct();
        await(this::downloaded);
        assertTrue(downloaded());

        row.container.performClick();
        assertEquals(View.VISIBLE, screen.holder.root.getVisibility());
        await(() -> screen.holder.root.getVisibility() == View.GONE);
        assertEquals("REJECTED", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());

        delete(row);
        await(() -> offersDownload(row) && stored() == null);
        assertNull(stored());
        assertTrue(offersDownload(row));
        assertFalse(new File(path).exists());

        DownloadViewHolder lacking = row(screen, 1);
        await(() -> offersDownload(lacking));
        int toasts = ShadowToast.shownToastCount();
        lacking.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.shownToastCount() > toasts && offersDownload(lacking));
    }

    // A file larger than the free room (with its 200 MB margin) is refused with the alert; a product without a licence
    // shows its files locked, and a tap on one shows the access dialog.
    @Test
    public void aFileWithoutRoomOrLicenceIsRefused() throws Exception {
        screen.imageView.performClick(); // the code sheet, and the scan image while it is open
        assertEquals(R.drawable.ic_qr_scan, shadowOf(screen.imageView.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_close).performClick();
        idle();
        assertEquals(R.drawable.ic_scan_idle, shadowOf(screen.imageView.getDrawable()).getCreatedFromResId());
        DownloadViewHolder large = row(screen, 3);
        await(() -> offersDownload(large));
        large.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.message_text).isShown());
        assertTrue(DownloadTask.ALL.isEmpty());

        DownloadViewHolder row = row(openProduct(activity, "Chemistry"), 0);
        row.container.performClick();
        idle();
        assertEquals("ACCESS_DENIED", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());
        assertEquals(View.GONE, row.actionButton.getVisibility());
    }

    // A search hit on a downloaded video and audio file asks the server to play the file, found where its row finds it;
    // behind the refusal, the granted reply starts the file's player on that file (a document's: below)
    @Test
    public void aSearchHitOnADownloadedFileOpensIt() throws Exception {
        app.storage.BackgroundTask.executor.submit(() -> {
            CatalogueFileEntity audio = AppDatabase.getInstance(activity).leafDao().getByFileId(9);
            audio.size = 1;
            AppDatabase.getInstance(activity).leafDao().insert(List.of(audio));
            return null;
        }).get();
        openProduct();
        download(row(screen, 0));
        download(row(screen, 3));
        Intent video = hitOpens(7, "Lesson 7", OpenedFile.KEY);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertArrayEquals(body, Files.readAllBytes(new File(video.getData().getPath()).toPath()));
        Intent audio = hitOpens(9, "Lesson 9", OpenedFile.KEY);
        assertEquals(PlaybackActivity.class.getName(), audio.getComponent().getClassName());
        assertArrayEquals("Lesson 9".getBytes(), Files.readAllBytes(new File(audio.getData().getPath()).toPath()));
    }

    // Two products' videos of one title (Physics' and Botany's "Lesson 7") are stored apart: each one's search hit opens its
    // own bytes, and deleting one from its row leaves the other's file and record
    @Test
    public void twoProductsFilesOfOneTitleAreStoredApart() throws Exception {
        download(row);
        licensed(18);
        ImageFragment botany = openProduct(activity, "Botany");
        DownloadViewHolder other = row(botany, 1);
        download(other);
        assertArrayEquals(body, Files.readAllBytes(new File(hitOpens(7, "Lesson 7", OpenedFile.KEY).getData().getPath()).toPath()));
        assertArrayEquals("Botany's Lesson 7".getBytes(), Files.readAllBytes(new File(hitOpens(18, "Lesson 7", OpenedFile.IV).getData().getPath()).toPath()));

        botany = openProduct(activity, "Botany");
        DownloadViewHolder deleted = row(botany, 1);
        await(() -> downloaded(deleted));
        delete(deleted);
        await(() -> offersDownload(deleted));
        assertArrayEquals(body, Files.readAllBytes(new File(app.fileimport.StorageInfo.UTILS.buildPath(stored(), file(7, 1))).toPath()));
    }

    // A synced document downloaded from the server, tapped in its row, opens in the reader behind the refused play request,
    // with its product's key; the request carries its product's key, or the file's own when its product keys each file
    // (Biology, licensed per file)
    @Test
    public void aSyncedDocumentOpensWithItsProductsKey() throws Exception {
        opensWith(screen, 2, 95, 5, OpenedFile.KEY);
        licensed(14);
        opensWith(openProduct(activity, "Biology"), 0, 14, 12, OpenedFile.IV);
    }

    // The search's hit of a downloaded document, tapped, asks the server to play it with the key its row's request carries,
    // and behind the refusal the reader opens it with its product's key, as from its row
    @Test
    public void aSearchHitOpensADownloadedDocumentAsItsRowDoes() throws Exception {
        download(row(screen, 2));
        licensed(14);
        download(row(openProduct(activity, "Biology"), 0));
        opens(hitOpens(95, "Notes", OpenedFile.KEY));
        opens(hitOpens(14, "Cells", OpenedFile.IV));
    }

    // The file's licence written behind the check (a product that keys each file licenses each file)
    private void licensed(long fileId) throws Exception {
        app.storage.BackgroundTask.executor.submit(() -> {
            AppDatabase store = AppDatabase.getInstance(activity);
            CatalogueFileEntity file = store.leafDao().getByFileId(fileId);
            file.active = true;
            file.progress = "3";
            store.leafDao().insert(List.of(file));
            return null;
        }).get();
    }

    // The row's button, once the row has read that it may download, and its sheet's download
    private void startDownload(DownloadViewHolder row) throws InterruptedException {
        await(() -> offersDownload(row));
        row.actionButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
    }

    private void download(DownloadViewHolder row) throws Exception {
        startDownload(row);
        await(() -> downloaded(row));
    }

    private void opensWith(ImageFragment screen, int position, long fileId, long productId, String key) throws Exception {
        DownloadViewHolder row = row(screen, position);
        download(row);
        row.container.performClick();
        await(() -> screen.holder.root.getVisibility() == View.GONE);
        assertEquals(key, server.received.get("Activation").get("key"));
        AppDatabase store = AppDatabase.getInstance(activity);
        CatalogueFileEntity file = onIo(() -> store.leafDao().getByFileId(fileId));
        String path = app.fileimport.StorageInfo.UTILS.buildPath(onIo(() -> store.downloadDao().getById(fileId)), file);
        opens(OpenedFile.granted(screen, path, file, onIo(() -> store.sectionDao().getByProductId(productId)), "false", ""));
    }

    // The search tab, the file's name typed, the hit of the file of this id tapped; behind the refusal, DownloadCallback as the hit's
    // ResolveItemAction builds it gets a granted reply, and the viewer's Intent it starts
    private Intent hitOpens(long fileId, String name, String key) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.search_nav);
        idle();
        SearchFragment search = (SearchFragment) ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView hits = search.binding.recyclerView;
        search.binding.searchView.setQuery(name, false);
        int[] hit = {-1};
        await(() -> {
            layout(hits);
            hit[0] = -1;
            for (int i = 0; i < search.artists.size(); i++) {
                hit[0] = search.artists.get(i).id == fileId && search.artists.get(i).name.equals(name) ? i : hit[0];
            }
            return hit[0] >= 0 && hits.findViewHolderForAdapterPosition(hit[0]) instanceof SearchResultsAdapter.ArticleViewHolder;
        });
        DownloadInfo info = search.artists.get(hit[0]);
        server.received.remove("Activation");
        ((SearchResultsAdapter.ArticleViewHolder) hits.findViewHolderForAdapterPosition(hit[0])).container.performClick();
        await(() -> server.received.containsKey("Activation") && search.binding.loadingView.getVisibility() == View.GONE);
        assertEquals(key, server.received.get("Activation").get("key"));
        DownloadTask task = onIo(() -> storage.DataStore.getDatabase(activity).downloadDao().findDownloadById(info.id));
        GroupEntity product = onIo(() -> storage.DataStore.getGroupDatabase(activity).groupDao().findGroupById(info.groupId));
        String pathKey = task.uri + search.cacheKey + info.fileName + info.getExtension();
        new DownloadCallback(search, info, app.fileimport.FilePaths.fileExists(pathKey), pathKey, task, product)
                .onResult(OpenedFile.reply(activity, "false", ""));
        app.security.EcdhKeyExchange.encKey = null;
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // The reader started with this Intent shows the document
    private static void opens(Intent intent) {
        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, intent).get();
        assertTrue(PdfActivity.showReader(reader));
        assertEquals(3, reader.document.GetPageCount());
    }
}
