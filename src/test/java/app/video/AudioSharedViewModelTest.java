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

import app.data.NoteRecord;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import storage.DataStore;

// Notes of PlaybackActivity's tab: an edited one replaces its row, one the list does not hold goes on top.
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
    private static void waitForLoad(androidx.lifecycle.LiveData<?>... lists) throws Exception {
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

    private static NoteRecord note(String text, long fileId, long position) {
        NoteRecord note = new NoteRecord();
        note.text = text;
        note.folderId = fileId;
        note.positionMs = position;
        return note;
    }

    @Test
    public void editedNoteReplacesItsRowAndOneMissingFromTheListGoesOnTop() throws Exception {
        inBackground(() -> DataStore.getInstance(app).noteDao().insert(note("a", 7L, 1000L)));
        final List<NoteRecord> notes = viewModel.observeNotes(7L).getValue();
        waitForLoad(viewModel.notesLiveData);
        viewModel.addNote(note("b", 7L, 2000L));
        waitFor(() -> notes.size() == 2);

        NoteRecord edited = note("a edited", 7L, 1000L);
        edited.id = notes.get(1).id;
        viewModel.addNote(edited);
        waitFor(() -> notes.size() == 2 && "a edited".equals(notes.get(1).text));

        NoteRecord unknown = note("unknown", 7L, 3000L);
        unknown.id = 999;
        viewModel.addNote(unknown);
        waitFor(() -> notes.size() == 3);
        assertEquals("unknown", notes.get(0).text);
    }
}
