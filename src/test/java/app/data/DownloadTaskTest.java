package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The download engine of the file list: HTTP with progress, pause, resume from the part on disk, cancel.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final byte[] body = new byte[200_000];
    private final List<String> ranges = java.util.Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch slowStart = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, 50_000);
                out.flush();
                if (range == null) {
                    slowStart.await(); // the first answer stalls until the test has paused the task
                }
                out.write(body, from + 50_000, body.length - from - 50_000);
            } catch (Exception e) {
                // the client went away
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        slowStart.countDown();
        server.stop(0);
        DownloadTask.ALL.clear();
    }

    private DownloadTask task(String path) {
        DownloadTask task = new DownloadTask(3, "part", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        task.uri = folder.getRoot().getPath() + "/";
        return task;
    }

    private final DownloadTask.DownloadCallback recorder = new DownloadTask.DownloadCallback() {
        public void onStart() { events.add("start"); }
        public void onPrepare() { events.add("prepare"); }
        public void onProgress(long soFar, long total) { if (!events.contains("progress")) events.add("progress"); }
        public void onError(Throwable throwable) { events.add("error"); }
        public void onComplete() { events.add("complete"); }
        public void onPause() { events.add("pause"); }
    };

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pausedDownloadGoesOnFromItsPart() throws Exception {
        DownloadTask task = task("/file");
        task.start(".cpvideo", recorder);
        await(() -> events.contains("progress"));
        task.pause();
        slowStart.countDown();
        await(() -> events.contains("pause"));
        assertEquals(-2, task.getStatus());
        long part = new File(task.target).length();
        assertTrue(part > 0 && part < body.length);

        task.start(".cpvideo", recorder);
        await(() -> events.contains("complete"));

        assertEquals(Arrays.asList("null", "bytes=" + part + "-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(new File(task.target).toPath()));
        assertEquals(-3, task.getStatus());
    }

    @Test
    public void refusedAddressEndsInError() throws Exception {
        DownloadTask task = task("/missing");
        task.start(".cpdoc", recorder);
        await(() -> events.contains("error"));
        assertEquals(Arrays.asList("start", "error"), events);
        assertEquals(-1, task.getStatus());
    }

    @Test
    public void cancelDropsThePart() throws Exception {
        DownloadTask task = task("/file");
        task.start(".cpaudio", recorder);
        await(() -> events.contains("progress"));
        task.cancel();
        slowStart.countDown();
        await(() -> events.contains("pause"));
        assertFalse(new File(task.target).exists());
        assertFalse(events.contains("complete"));
    }
}
