package com.jalvelin.balasplayer.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.AdRecord;
import app.data.CountryCodeRecord;
import app.data.DownloadTask;
import app.data.NoteRecord;
import app.data.TimedRecord;
import database.CompanyEntity;
import database.ProductEntity;
import database.GroupEntity;
import database.CatalogueFileEntity;
import database.SectionEntity;
import entity.StoredItem;
import model.SourceState;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the database does not need the app's start-up checks
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh application, so the database opened by an earlier test is dropped.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    // Room refuses queries on the main thread, as the app runs them in background tasks.
    private static <T> T bg(Callable<T> work) throws Exception {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private static CatalogueFileEntity file(long id, long product, long folder, int kind) {
        CatalogueFileEntity file = new CatalogueFileEntity();
        file.keyA = id;
        file.keyC = product;
        file.valueF = folder;
        file.kind = kind;
        file.valueD = "file" + id;
        return file;
    }

    @Test
    public void syncedTreeIsReadByThePlayerAndDownloadScreens() throws Exception {
        CompanyEntity company = new CompanyEntity();
        company.keyA = "C1";
        ProductEntity product = new ProductEntity();
        product.keyA = 7;
        product.valueD = "Course";
        product.valueG = "product-key";
        product.flagH = true;
        SectionEntity section = new SectionEntity();
        section.keyA = 3;
        section.keyB = 7;
        company.items.add(product);
        product.items.add(section);
        List<CatalogueFileEntity> files = Arrays.asList(file(11, 7, 3, 1), file(12, 7, 3, 2), file(13, 7, 4, 1), file(14, 8, 3, 1));
        bg(() -> {
            // The same four levels SyncAllCallback writes
            AppDatabase db = storage.DataStore.getAppDatabase(context);
            db.groupDao().insertAll(new ArrayList<>(Arrays.asList(company)));
            db.sectionDao().insertAll(new ArrayList<>(company.items));
            db.entryDao().insertAll(new ArrayList<>(product.items));
            db.leafDao().insertAll(files);
            return null;
        });

        app.store.DataStore store = app.store.DataStore.getDatabase(context);
        List<SectionEntity> chapters = bg(() -> store.getChapterDao().findChapters(7));
        assertEquals(1, chapters.size());
        // findEntries takes (section, product), the reverse of the query's parameter order
        List<CatalogueFileEntity> entries = bg(() -> store.getEntryDao().findEntries(chapters.get(0).keyA, 7));
        assertEquals(2, entries.size());
        assertEquals(3, bg(() -> store.getPageDao().loadPages(7)).size());
        assertEquals(1, bg(() -> store.getPageDao().getByName("file13")).size());

        GroupEntity group = bg(() -> storage.DataStore.getGroupDatabase(context).groupDao().findGroupById(7));
        assertEquals("Course", group.name);
        assertEquals("product-key", group.accessKey);
        assertTrue(group.perItemKey);
        SourceState state = bg(() -> app.store.DataStore.of(context).sourceStates().load(7));
        assertEquals("product-key", state.folder);
        assertTrue(state.perItemFolder);
        assertNull(bg(() -> store.sourceStates().load(99)));
    }

    @Test
    public void savedPositionsGoToTheFileRow() throws Exception {
        bg(() -> {
            AppDatabase.getInstance(context).leafDao().insertAll(Arrays.asList(file(21, 1, 1, 1), file(22, 1, 1, 3)));
            // Each caller hands (value, file id)
            storage.DataStore.open(context).dao().updatePosition(30000, 21);
            app.storage.DataStore.getStore(context).positionDao().savePosition(5, 22);
            return null;
        });
        assertEquals(30000, bg(() -> app.store.DataStore.instance(context).database().findEntity(21)).valueR);
        assertEquals(5, bg(() -> storage.DataStore.open(context).dao().findById(22)).valueR);
        bg(() -> {
            app.store.DataStore.of(context).notes().seekTo(-4, 21);
            return null;
        });
        assertEquals(-4, bg(() -> app.store.DataStore.instance(context).database().findEntity(21)).valueR);
    }

    @Test
    public void notesAndClipsAreKeptPerFile() throws Exception {
        NoteRecord note = new NoteRecord();
        note.folderId = 5;
        note.text = "note";
        note.positionMs = 1500;
        TimedRecord clip = new TimedRecord("clip", 61000, 65000, 5);
        AppDatabase db = storage.DataStore.getVideoDatabase(context);
        note.id = (int) (long) bg(() -> db.noteDao().insert(note));
        clip.id = (int) (long) bg(() -> db.highlightDao().insert(clip));
        bg(() -> db.noteDao().insert(new NoteRecord()));

        List<NoteRecord> notes = bg(() -> storage.DataStore.getInstance(context).noteDao().getAll(5));
        assertEquals(1, notes.size());
        assertEquals("note", notes.get(0).text);
        List<TimedRecord> clips = bg(() -> db.highlightDao().getByVideo(5));
        assertEquals("1:01", clips.get(0).getStartText());
        assertEquals("1:05", clips.get(0).getEndText());

        // Saving under a known id replaces the row
        note.text = "edited";
        bg(() -> db.noteDao().insert(note));
        assertEquals("edited", bg(() -> db.noteDao().getByVideo(5)).get(0).text);
        bg(() -> {
            db.noteDao().delete(note.id);
            db.highlightDao().deleteById(clip.id);
            return null;
        });
        assertTrue(bg(() -> db.noteDao().getByVideo(5)).isEmpty());
        assertTrue(bg(() -> db.highlightDao().getAll(5)).isEmpty());
    }

    @Test
    public void downloadsAreFoundByFileId() throws Exception {
        DownloadTask done = new DownloadTask(31, "/data/files", "key");
        done.status = -3;
        done.fileName = "lesson";
        DownloadTask running = new DownloadTask(32, "/data/files", "key");
        running.fileName = "other";
        bg(() -> {
            database.AppDatabase.getInstance(context).downloads().save(done);
            storage.DataStore.getDatabase(context).downloadDao().insert(running);
            return null;
        });
        DownloadTask found = bg(() -> storage.DataStore.getDatabase(context).downloadDao().findDownloadById(31L));
        assertEquals(-3, found.status);
        assertEquals("/data/files", found.uri);
        assertEquals(32, bg(() -> app.store.DataStore.getDownloadStore(context).getTaskDao().findTask(32)).fileId);
        assertNull(bg(() -> app.store.DataStore.files(context).entries().get(33)));

        List<StoredItem> stored = bg(() -> data.AppDatabase.getInstance(context).itemDao().getAll());
        assertEquals(2, stored.size());
        for (StoredItem item : stored) {
            assertEquals(item.name.equals("lesson"), item.completed);
        }
        bg(() -> {
            app.store.DataStore.getInstance(context).downloadDao().deleteById(found.id);
            return null;
        });
        assertNull(bg(() -> storage.DataStore.getInstance(context).downloadDao().getById(31)));
        assertEquals(1, bg(() -> storage.DataStore.getInstance(context).downloadDao().getAll()).size());
    }

    @Test
    public void recordsAndProfileRoundTrip() throws Exception {
        AdRecord record = new AdRecord();
        record.id = 4;
        record.value = "apk-hash";
        bg(() -> {
            app.store.DataStore.getDatabase(context).dao().insert(record);
            return null;
        });
        assertEquals("apk-hash", bg(() -> app.store.DataStore.getDatabase(context).dao().findById(4)).value);
        // The name saved later is read back by id
        bg(() -> {
            app.imagecache.dao.ItemDao dao = storage.DataStore.getLocalDatabase(context).itemDao();
            AdRecord stored = dao.getById(4);
            stored.lastSync = "name";
            dao.update(stored);
            return null;
        });
        assertEquals("name", bg(() -> app.storage.DataStore.getDatabase(context).itemDao().getById(4)).lastSync);
        assertEquals(1, bg(() -> storage.DataStore.getLocalDatabase(context).itemDao().getAll()).length);

        CountryCodeRecord profile = new CountryCodeRecord(0, "a", "b", "c", "d", "e", "f");
        bg(() -> {
            storage.DataStore.getLocalDatabase(context).countryCodeDao().insert(profile);
            return null;
        });
        assertEquals("f", bg(() -> app.storage.DataStore.getDatabase(context).countryDao().first()).displayName);
        assertEquals("a", bg(() -> storage.DataStore.getLocalDatabase(context).countryCodeDao().getCurrent()).countryCode);
        // The profile insert does not replace
        try {
            bg(() -> {
                storage.DataStore.getLocalDatabase(context).countryCodeDao().insert(profile);
                return null;
            });
            fail();
        } catch (android.database.sqlite.SQLiteConstraintException expected) {
        }

        bg(() -> {
            app.storage.DataStore.getDatabase(context).clearAllTables();
            return null;
        });
        app.storage.BackgroundTask.executor.submit(() -> { }).get(); // the clearing runs on the tasks' thread
        assertNull(bg(() -> storage.DataStore.getLocalDatabase(context).countryCodeDao().getCurrent()));
        assertFalse(bg(() -> storage.DataStore.getLocalDatabase(context).itemDao().getAll()).length > 0);
    }
}
