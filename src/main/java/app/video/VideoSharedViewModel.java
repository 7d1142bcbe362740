/*
 * Shared state for a video screen: two in-memory lists, highlights and notes, each mirrored by a
 * LiveData whose value is the very same list object. getHighlights and getNotes load one file's
 * records from the video database once, on an IO coroutine. addVideoHighlight and addVideoNote
 * insert or replace one record in both the list and the database. Work done on IO threads
 * publishes with postValue. The load guards use setValue, so callers must be on the main thread.
 * The separate loader and remover classes act on these public lists directly.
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

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.NoteRecord;
import app.data.TimedRecord;
import app.protect.AppContextHolder;
import app.protect.Checks;
import logging.DebugLog;
import storage.DataStore;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoSharedViewModel extends AndroidViewModel {
    /**
     * Backing list for highlightsLiveData. It is mutated in place from IO coroutines and then
     * re-posted.
     */
    @NotNull
    public ArrayList<TimedRecord> highlights = new ArrayList<>();
    @NotNull
    public MutableLiveData<List<TimedRecord>> highlightsLiveData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<TimedRecord> lastHighlight = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<NoteRecord> lastNote = new MutableLiveData<>();
    /**
     * Backing list for notesLiveData, shared the same way as highlights.
     */
    @NotNull
    public ArrayList<NoteRecord> notes = new ArrayList<>();
    @NotNull
    public MutableLiveData<List<NoteRecord>> notesLiveData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<TimedRecord> selectedHighlight = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<NoteRecord> selectedNote = new MutableLiveData<>();

    public VideoSharedViewModel(@NotNull Application application) {
        super(application);
        Checks.verifyOnCreate(application, DebugLog.message(""));
    }

    /**
     * One-time lazy load. A null LiveData value means nothing has been loaded yet, so the empty
     * list is set synchronously and the query runs on IO. Later calls return without reloading,
     * even for a different id.
     */
    private final void loadHighlights(long id) {
        if (this.highlightsLiveData.getValue() == null) {
            this.highlightsLiveData.setValue(this.highlights);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HighlightsLoader(this, id, null));
        }
    }

    /**
     * Same one-time guard as loadHighlights, keyed on notesLiveData. The id from the first call
     * decides whose notes are loaded.
     */
    private final void loadNotes(long id) {
        if (this.notesLiveData.getValue() == null) {
            this.notesLiveData.setValue(this.notes);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotesLoader(this, id, null));
        }
    }

    /**
     * Inserts or replaces a highlight. An id of 0 marks a new record, which goes to the top of the
     * list. A nonzero id with a match in the list replaces that entry at the same position, and
     * one with no match is also added at the top. The database insert and the list insertion
     * happen later, on an IO coroutine.
     */
    public final void addVideoHighlight(@NotNull TimedRecord highlight) {
        AppContextHolder.decode("");
        loadHighlights(highlight.fileId);
        // Position of the stored copy being replaced, or 0 to insert at the top
        final Ref.IntRef position = new Ref.IntRef();
        position.element = -1;
        if (highlight.id != 0) {
            int i = 0;
            // Scans the whole list. If several entries share the id, the last matching index wins.
            for (TimedRecord next : this.highlights) {
                int i2 = i + 1;
                // Guards against the counter wrapping negative past Integer.MAX_VALUE.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (next.id == highlight.id) {
                    position.element = i;
                }
                i = i2;
            }
            // The old copy is removed now, on the calling thread, and the new one is added at that
            // index only when the job runs. Example: ids [5, 3, 9] with an edited record of id 3
            // give position 1. The list becomes [5, 9], and the job then makes it [5, 3, 9]
            // holding the new record.
            if (position.element != -1) this.highlights.remove(position.element);
        }
        if (position.element == -1) {
            position.element = 0;
        }
        @DebugMetadata(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$addVideoHighlight$2", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
        final class AddHighlightJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Ref.IntRef position;
            public final TimedRecord record;

            public AddHighlightJob(TimedRecord highlight, Ref.IntRef position, Continuation<? super AddHighlightJob> continuation) {
                super(2, (Continuation) continuation);
                this.record = highlight;
                this.position = position;
            }

            @Override
            @NotNull
            public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new AddHighlightJob(this.record, this.position, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                AddHighlightJob job = (AddHighlightJob) (Object) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                ResultKt.throwOnFailure(obj);
                TimedRecord highlight = this.record;
                // The row id returned by insert is narrowed to int and written back onto the
                // record, so the same object carries its stored id afterwards.
                highlight.id = (int) DataStore.getVideoDatabase(VideoSharedViewModel.this.getApplication()).highlightDao().insert(this.record);
                // Throws IndexOutOfBoundsException if position.element exceeds the list's size at
                // the moment this runs.
                VideoSharedViewModel.this.highlights.add(this.position.element, highlight);
                VideoSharedViewModel videoSharedViewModel = VideoSharedViewModel.this;
                videoSharedViewModel.highlightsLiveData.postValue(videoSharedViewModel.highlights);
                return Unit.INSTANCE;
            }
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddHighlightJob(highlight, position, null));
    }

    /**
     * Same insert-or-replace rules as addVideoHighlight, matching on id within notes and loading
     * by listFileId.
     */
    public final void addVideoNote(@NotNull NoteRecord note) {
        DebugLog.message("");
        loadNotes(note.listFileId);
        // Position of the stored copy being replaced, or 0 to insert at the top
        final Ref.IntRef position = new Ref.IntRef();
        position.element = -1;
        if (note.id != 0) {
            int i = 0;
            for (NoteRecord next : this.notes) {
                int i2 = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // If several notes share the id, the last matching index wins.
                if (next.id == note.id) {
                    position.element = i;
                }
                i = i2;
            }
            // Removal happens now. The replacement is inserted at that index later, by the job.
            if (position.element != -1) this.notes.remove(position.element);
        }
        if (position.element == -1) {
            position.element = 0;
        }
        @DebugMetadata(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$addVideoNote$2", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
        final class AddNoteJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Ref.IntRef position;
            public final NoteRecord record;

            public AddNoteJob(NoteRecord note, Ref.IntRef position, Continuation<? super AddNoteJob> continuation) {
                super(2, (Continuation) continuation);
                this.record = note;
                this.position = position;
            }

            @Override
            @NotNull
            public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new AddNoteJob(this.record, this.position, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                AddNoteJob job = (AddNoteJob) (Object) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                ResultKt.throwOnFailure(obj);
                NoteRecord note = this.record;
                // Writes the narrowed row id from insert back onto the note before it goes into
                // the list.
                note.id = (int) DataStore.getVideoDatabase(VideoSharedViewModel.this.getApplication()).noteDao().insert(this.record);
                VideoSharedViewModel.this.notes.add(this.position.element, note);
                VideoSharedViewModel videoSharedViewModel = VideoSharedViewModel.this;
                videoSharedViewModel.notesLiveData.postValue(videoSharedViewModel.notes);
                return Unit.INSTANCE;
            }
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddNoteJob(note, position, null));
    }

    @NotNull
    public final LiveData<List<TimedRecord>> getHighlights(long fileId) {
        loadHighlights(fileId);
        return this.highlightsLiveData;
    }

    @NotNull
    public final LiveData<List<NoteRecord>> getNotes(long fileId) {
        loadNotes(fileId);
        return this.notesLiveData;
    }
}
