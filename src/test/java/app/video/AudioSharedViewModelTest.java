package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.data.RangeRecord;
import app.data.TimedRecord;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import storage.DataStore;

// Notes and clips of PlaybackActivity's tabs: load, add, delete, as the list and the database see them.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioSharedViewModelTest {
    private Application app;
    private AudioSharedViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh database set here, so that work another test left running cannot open one of its own in its place
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, androidx.room.Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build());
        viewModel = new AudioSharedViewModel(app);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    // The loader posts the list it filled; an add before that post could be turned round by the loader's reverse
    static void waitForLoad(androidx.lifecycle.LiveData<?>... lists) throws Exception {
        final int[] posted = {0};
        for (androidx.lifecycle.LiveData<?> list : lists) {
            list.observeForever(value -> posted[0]++);
        }
        waitFor(() -> posted[0] >= 2 * lists.length);
    }

    // Room refuses the main thread
    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static RangeRecord note(String text, long fileId, long position) {
        RangeRecord note = new RangeRecord();
        note.tag = text;
        note.folderId = fileId;
        note.endTime = position;
        return note;
    }

    private static void launch(kotlin.jvm.functions.Function2 job) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    }

    @Test
    public void addedNoteAndClipShowInTheListNewestFirstAndDeleteRemovesThem() throws Exception {
        inBackground(() -> DataStore.getInstance(app).noteDao().insert(note("old", 7L, 1000L)));
        inBackground(() -> DataStore.getInstance(app).noteDao().insert(note("other file", 8L, 1000L)));
        final List<RangeRecord> notes = viewModel.observeNotes(7L).getValue();
        waitForLoad(viewModel.notesLiveData);
        assertEquals(1, notes.size());

        viewModel.addNote(note("new", 7L, 2000L));
        waitFor(() -> notes.size() == 2);
        assertEquals("new", notes.get(0).tag);
        assertTrue(notes.get(0).id != 0);
        assertEquals(notes, viewModel.notesLiveData.getValue());

        launch(new RemoveNoteJob(viewModel, 0, null));
        waitFor(() -> notes.size() == 1);
        assertEquals("old", notes.get(0).tag);
        assertEquals(1, (int) inBackground(() -> DataStore.getInstance(app).noteDao().getAll(7L).size()));

        inBackground(() -> DataStore.getInstance(app).highlightDao().insert(new TimedRecord("old clip", 0L, 5000L, 7L)));
        final List<TimedRecord> clips = viewModel.observeHighlights(7L).getValue();
        waitForLoad(viewModel.highlightsLiveData);
        assertEquals(1, clips.size());
        viewModel.addHighlight(new TimedRecord("clip", 1000L, 6000L, 7L));
        waitFor(() -> clips.size() == 2);
        assertEquals("clip", clips.get(0).label);
        launch(new RemoveHighlightJob(viewModel, 0, null));
        waitFor(() -> clips.size() == 1);
        assertEquals("old clip", clips.get(0).label);
        assertEquals(1, (int) inBackground(() -> DataStore.getInstance(app).highlightDao().getAll(7L).size()));
    }

    @Test
    public void editedNoteReplacesItsRowAndOneMissingFromTheListGoesOnTop() throws Exception {
        inBackground(() -> DataStore.getInstance(app).noteDao().insert(note("a", 7L, 1000L)));
        final List<RangeRecord> notes = viewModel.observeNotes(7L).getValue();
        waitForLoad(viewModel.notesLiveData);
        viewModel.addNote(note("b", 7L, 2000L));
        waitFor(() -> notes.size() == 2);

        RangeRecord edited = note("a edited", 7L, 1000L);
        edited.id = notes.get(1).id;
        viewModel.addNote(edited);
        waitFor(() -> notes.size() == 2 && "a edited".equals(notes.get(1).tag));

        // An edited note that the list does not hold (not loaded yet) was removed at index -1 before
        RangeRecord unknown = note("unknown", 7L, 3000L);
        unknown.id = 999;
        viewModel.addNote(unknown);
        waitFor(() -> notes.size() == 3);
        assertEquals("unknown", notes.get(0).tag);
    }
}
