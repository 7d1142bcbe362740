/*
 * Keeps in-memory lists of notes and highlights, mirrored to LiveData for observers, in step with
 * the database through coroutines on the IO dispatcher. The first observe or add call for a list
 * sets its LiveData to the still-empty list and launches a load job. Later calls return the same
 * LiveData without reloading, whatever fileId they pass. Adding removes any entry with the same id
 * at once, on the caller's thread. A background job then inserts the record into the database and
 * puts it back into the list at the chosen index. The load, add and remove jobs all mutate these
 * same list objects from IO threads.
 */
package app.video;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.NoteRecord;
import app.data.TimedRecord;

import debug.DebugLog;

import storage.DataStore;
import storage.IntentActionHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class AudioSharedViewModel extends AndroidViewModel {
    /**
     * This very list object is set into notesLiveData, so observers hold it and see later in-place
     * changes.
     */
    @NotNull
    public ArrayList<NoteRecord> notes = new ArrayList<>();

    /**
     * The same list instance is shared with highlightsLiveData and with every highlight job.
     */
    @NotNull
    public ArrayList<TimedRecord> highlights = new ArrayList<>();

    /**
     * Stays null until the first load. loadNotes treats that null as its run-once flag.
     */
    @NotNull
    public MutableLiveData<List<NoteRecord>> notesLiveData = new MutableLiveData<>();

    /**
     * Null until loadHighlights first runs, and used the same way as a run-once flag.
     */
    @NotNull
    public MutableLiveData<List<TimedRecord>> highlightsLiveData = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<NoteRecord> selectedNote = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<TimedRecord> selectedHighlight = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<TimedRecord> lastHighlight = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<NoteRecord> lastNote = new MutableLiveData<>();

    public AudioSharedViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, DebugLog.decode(""));
    }

    /**
     * Runs only on the first call for this view model; later fileIds are ignored. setValue
     * requires the main thread, so this must be called from it.
     */
    private final void loadHighlights(long fileId) {
        if (this.highlightsLiveData.getValue() == null) {
            this.highlightsLiveData.setValue(this.highlights);
            // The job appends the stored highlights for fileId, reverses the list and posts it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHighlightsJob(this, fileId, null));
        }
    }

    /**
     * Same run-once rule as loadHighlights, using the note DAO.
     */
    private final void loadNotes(long fileId) {
        if (this.notesLiveData.getValue() == null) {
            this.notesLiveData.setValue(this.notes);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNotesJob(this, fileId, null));
        }
    }

    @NotNull
    public final LiveData<List<TimedRecord>> observeHighlights(long fileId) {
        this.loadHighlights(fileId);
        return this.highlightsLiveData;
    }

    @NotNull
    public final LiveData<List<NoteRecord>> observeNotes(long fileId) {
        this.loadNotes(fileId);
        return this.notesLiveData;
    }

    /**
     * Worked example: with list ids [7,5,3] and a highlight with id 5, index 1 is removed now and
     * the saved record goes back at index 1. With id 0, or an id not in the list, it goes to index
     * 0.
     */
    public final void addHighlight(@NotNull TimedRecord highlight) {
        DebugLog.decode("");
        this.loadHighlights(highlight.fileId);
        // An existing highlight is put back at its old position, a new one at the front.
        Ref.IntRef indexToReplace = new Ref.IntRef();
        indexToReplace.element = -1;
        // An id of 0 skips the search. The insert job later stores the database-assigned id on the
        // record.
        if (highlight.id != 0) {
            int currentPosition = 0;
            for (TimedRecord element : this.highlights) {
                int index = currentPosition++;
                // The counter turns negative only on int overflow, and that case throws instead of
                // recording a bad index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (element.id == highlight.id) {
                    // There is no break, so if ids repeat, the last match wins.
                    indexToReplace.element = index;
                }
            }
            // Removal happens now, while the re-insert happens later on an IO thread. In between,
            // the shared list lacks this record.
            if (indexToReplace.element != -1) this.highlights.remove(indexToReplace.element);
        }

        if (indexToReplace.element == -1) {
            indexToReplace.element = 0;
        }

        // The index is passed in a Ref, and the job reads its element when it runs.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddHighlightJob(highlight, indexToReplace, null));
    }

    public final void addNote(@NotNull NoteRecord note) {
        IntentActionHelper.decode("");
        // Loading is keyed by listFileId, which is the field the note load job receives as fileId.
        this.loadNotes(note.listFileId);
        // An existing note is put back at its old position, a new one at the front.
        Ref.IntRef indexToReplace = new Ref.IntRef();
        indexToReplace.element = -1;
        // Same search-and-remove as addHighlight. A note with id 0 or an unknown id ends up at the
        // front.
        if (note.id != 0) {
            int currentPosition = 0;
            for (NoteRecord element : this.notes) {
                int index = currentPosition++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (element.id == note.id) {
                    indexToReplace.element = index;
                }
            }
            if (indexToReplace.element != -1) this.notes.remove(indexToReplace.element);
        }

        if (indexToReplace.element == -1) {
            indexToReplace.element = 0;
        }

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNoteJob(note, indexToReplace, null));
    }

    /**
     * Inserts the highlight into the database and writes the returned row id back onto the record.
     * It then re-adds the record to the shared list at the chosen index and posts the list from
     * the IO thread.
     */
    @DebugMetadata(
        c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$addAudioHighlight$2",
        f = "AudioActivitySharedViewModel.kt",
        l = {},
        m = "invokeSuspend"
    )
    private final class AddHighlightJob extends SuspendLambda implements Function2<Object, Object, Object> {
        private final TimedRecord highlight;
        private final Ref.IntRef indexToReplace;

        @Override
        public final Object invoke(Object p1, Object p2) {
            // Builds a fresh job through create and runs it at once with Unit as the initial
            // result.
            AddHighlightJob job = (AddHighlightJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
            Unit unit = Unit.INSTANCE;
            job.invokeSuspend(unit);
            return unit;
        }

        AddHighlightJob(TimedRecord highlight, Ref.IntRef indexToReplace, Continuation<? super AddHighlightJob> completion) {
            // Arity 2 matches the scope and continuation pair that invoke receives.
            super(2, (Continuation) completion);
            this.highlight = highlight;
            this.indexToReplace = indexToReplace;
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object result) {
            ResultKt.throwOnFailure(result);
            long insertedId = DataStore.getInstance(AudioSharedViewModel.this.getApplication()).highlightDao().insert(highlight);
            // The long row id is narrowed to int to fit the record's id field.
            highlight.id = (int) insertedId;
            // Reinserts at the index found before removal. When found at i, the list has already
            // shrunk by one, so i is still in range unless another thread changed the list.
            AudioSharedViewModel.this.highlights.add(indexToReplace.element, highlight);
            // postValue is used because this runs off the main thread.
            AudioSharedViewModel.this.highlightsLiveData.postValue(AudioSharedViewModel.this.highlights);
            return Unit.INSTANCE;
        }

        @Override
        @NotNull
        public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
            // Copies the captured record and index into a new instance bound to the given
            // completion.
            return (Continuation<Unit>) (Continuation) new AddHighlightJob(this.highlight, this.indexToReplace, (Continuation) completion);
        }
    }

    /**
     * Does for notes what AddHighlightJob does for highlights: it inserts through the note DAO,
     * stores the id, re-adds at the index and posts the notes list.
     */
    @DebugMetadata(
        c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$addAudioNote$2",
        f = "AudioActivitySharedViewModel.kt",
        l = {},
        m = "invokeSuspend"
    )
    private final class AddNoteJob extends SuspendLambda implements Function2<Object, Object, Object> {
        private final NoteRecord note;
        private final Ref.IntRef indexToReplace;

        @Override
        public final Object invoke(Object p1, Object p2) {
            AddNoteJob job = (AddNoteJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
            Unit unit = Unit.INSTANCE;
            job.invokeSuspend(unit);
            return unit;
        }

        AddNoteJob(NoteRecord note, Ref.IntRef indexToReplace, Continuation<? super AddNoteJob> completion) {
            super(2, (Continuation) completion);
            this.note = note;
            this.indexToReplace = indexToReplace;
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object result) {
            ResultKt.throwOnFailure(result);
            long insertedId = DataStore.getInstance(AudioSharedViewModel.this.getApplication()).noteDao().insert(note);
            // The row id is narrowed to int for the note's id field.
            note.id = (int) insertedId;
            AudioSharedViewModel.this.notes.add(indexToReplace.element, note);
            AudioSharedViewModel.this.notesLiveData.postValue(AudioSharedViewModel.this.notes);
            return Unit.INSTANCE;
        }

        @Override
        @NotNull
        public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new AddNoteJob(this.note, this.indexToReplace, (Continuation) completion);
        }
    }
}
