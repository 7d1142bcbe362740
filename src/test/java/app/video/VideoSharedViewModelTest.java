package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

// Notes and clips of the video player (PlayerActivity): a saved one shows in the list, a deleted one leaves list and database.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoSharedViewModelTest {

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void savedNoteAndClipShowInTheListAndDeleteRemovesThem() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        final Application app = RuntimeEnvironment.getApplication();
        VideoSharedViewModel viewModel = new VideoSharedViewModel(app);
        inBackground(() -> DataStore.getVideoDatabase(app).highlightDao().insert(new TimedRecord("old clip", 0L, 5000L, 3L)));
        inBackground(() -> DataStore.getVideoDatabase(app).noteDao().insert(new RangeRecord()));
        final List<TimedRecord> clips = viewModel.getHighlights(3L).getValue();
        final List<RangeRecord> notes = viewModel.getNotes(3L).getValue();
        AudioSharedViewModelTest.waitForLoad(viewModel.highlightsLiveData, viewModel.notesLiveData);
        assertEquals(1, clips.size());

        viewModel.addVideoHighlight(new TimedRecord("clip", 1000L, 6000L, 3L));
        RangeRecord note = new RangeRecord();
        note.folderId = 3L;
        note.tag = "note";
        viewModel.addVideoNote(note);
        waitFor(() -> clips.size() == 2 && notes.size() == 1);
        assertEquals("clip", clips.get(0).label);
        assertEquals("note", notes.get(0).tag);

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveHighlightTask(viewModel, 0, null));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveNoteTask(viewModel, 0, null));
        waitFor(() -> clips.size() == 1 && notes.isEmpty());
        assertEquals("old clip", clips.get(0).label);
        assertEquals(1, (int) inBackground(() -> DataStore.getVideoDatabase(app).highlightDao().getByVideo(3L).size()));
        assertEquals(0, (int) inBackground(() -> DataStore.getVideoDatabase(app).noteDao().getByVideo(3L).size()));
    }
}
