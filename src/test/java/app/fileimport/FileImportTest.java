package app.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;
import android.provider.DocumentsContract;

import com.jalvelin.balasplayer.data.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.DownloadTask;
import app.security.FileHasher;
import app.storage.BackgroundTask;
import com.jalvelin.balasplayer.otp.ProductScreenTest;
import database.CatalogueFileEntity;

// The picked folder that the import screen (ImportScreenTest) imports, served as a document tree; the files already in the
// app's folders recorded after a sync.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImportTest.FileOs.class)
public class FileImportTest {
    public static final String AUTHORITY = "test.documents";
    public static File root;
    private Application app;
    private Uri tree;

    // serves the test's folder as a document tree, the way the system's document providers answer
    public static class FolderProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        private static void add(MatrixCursor cursor, String[] projection, String id) {
            File file = id.equals("root") ? root : new File(root, id);
            if (!file.exists()) {
                return; // no such document
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = file.getName(); break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: row[i] = file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                    case DocumentsContract.Document.COLUMN_SIZE: row[i] = file.length(); break;
                    default: row[i] = 0;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("/children")) {
                for (String name : root.list()) {
                    add(cursor, projection, name);
                }
            } else {
                add(cursor, projection, DocumentsContract.getDocumentId(uri));
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // Robolectric's Os leaves lseek(SEEK_END) and read undone (size 0, no bytes), so every content key would be the same:
    // this one seeks and reads the real file behind the descriptor
    @Implements(Os.class)
    public static class FileOs {
        @Implementation
        protected static long lseek(FileDescriptor fd, long offset, int whence) throws IOException {
            FileChannel channel = new FileInputStream(fd).getChannel();
            long position = whence == OsConstants.SEEK_END ? channel.size() + offset : whence == OsConstants.SEEK_CUR ? channel.position() + offset : offset;
            channel.position(position);
            return position;
        }

        @Implementation
        protected static int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws IOException {
            return Math.max(0, new FileInputStream(fd).read(bytes, offset, count));
        }
    }

    @Before
    public void setUp() throws Exception {
        pick();
        // the app knows three of the files by their content key, as files 7, 8 and 9 of a product of the catalogue
        List<CatalogueFileEntity> known = new ArrayList<>();
        for (String name : new String[]{"one.mp3", "two.mp4", "three.pdf"}) {
            CatalogueFileEntity entry = ProductScreenTest.file(7 + known.size(), 1);
            entry.fileKey = FileHasher.hashContentUri(app, DocumentsContract.buildDocumentUriUsingTree(tree, name));
            known.add(entry);
        }
        assertNotEquals(known.get(0).fileKey, known.get(1).fileKey);
        ProductScreenTest.catalogue(app, known.toArray(new CatalogueFileEntity[0]));
    }

    // the picked folder, served as a document tree
    void pick() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetDatabase();
        onIo(() -> AppDatabase.getInstance(app)); // this test's own, before anything of the last test's can open its own again
        root = Files.createTempDirectory("picked").toFile();
        for (String name : new String[]{"one.mp3", "two.mp4", "three.pdf", "unknown.mp3"}) {
            Files.write(new File(root, name).toPath(), ("content of " + name).getBytes());
        }
        new File(root, "folder").mkdir(); // a subfolder, which the import passes over
        Robolectric.buildContentProvider(FolderProvider.class).create(AUTHORITY);
        tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
    }

    // nothing of this test's stays running or open for the next test
    @After
    public void tearDown() throws Exception {
        BackgroundTask.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        onIo(() -> {
            AppDatabase.getInstance(app).close();
            return null;
        });
        resetDatabase();
        for (File file : root.listFiles()) {
            file.delete();
        }
        root.delete();
    }

    private static void resetDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private static <T> T onIo(Callable<T> work) throws Exception {
        return IO.submit(work).get();
    }

    private List<DownloadTask> stored() throws Exception {
        return onIo(() -> AppDatabase.getInstance(app).downloadDao().getAll());
    }

    @Test
    public void syncRecordsTheFilesAlreadyInTheAppFolders() throws Exception {
        File music = app.getExternalFilesDirs(Environment.DIRECTORY_MUSIC)[0];
        Files.write(new File(music, "song.cpaudio").toPath(), "content of one.mp3".getBytes());
        onIo(() -> new FileImportJob(app, null).invokeSuspend(kotlin.Unit.INSTANCE));
        DownloadTask task = onIo(() -> AppDatabase.getInstance(app).downloadDao().getByFileId(7L));
        assertEquals("song", task.fileName);
        assertEquals(music.getAbsolutePath(), task.uri);
        assertEquals(-3, task.status);
        assertEquals(1, stored().size());
    }
}
