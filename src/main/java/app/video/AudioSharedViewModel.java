package app.video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.RangeRecord;
import app.data.TimedRecord;

import debug.DebugLog;

import storage.DataStore;
import storage.IntentActionHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.g0_2;
import p3.o0_2;

public final class AudioSharedViewModel extends AndroidViewModel {
    @NotNull
    public ArrayList<RangeRecord> notes = new ArrayList<>();

    @NotNull
    public ArrayList<TimedRecord> highlights = new ArrayList<>();

    @NotNull
    public MutableLiveData<List<RangeRecord>> notesLiveData = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<List<TimedRecord>> highlightsLiveData = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<RangeRecord> selectedNote = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<TimedRecord> selectedHighlight = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<TimedRecord> lastHighlight = new MutableLiveData<>();

    @NotNull
    public MutableLiveData<RangeRecord> lastNote = new MutableLiveData<>();

    public AudioSharedViewModel(@NotNull Application application) {
        super(application);
        u0.a_2.e(application, DebugLog.decode(""));
    }

    private final void loadHighlights(long lastUsed) {
        if (this.highlightsLiveData.getValue() == null) {
            this.highlightsLiveData.setValue(this.highlights);
            p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new LoadHighlightsJob(this, lastUsed, null), 3);
        }
    }

    private final void loadNotes(long lastUsed) {
        if (this.notesLiveData.getValue() == null) {
            this.notesLiveData.setValue(this.notes);
            p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new LoadNotesJob(this, lastUsed, null), 3);
        }
    }

    @NotNull
    public final LiveData<List<TimedRecord>> observeHighlights(long lastUsed) {
        this.loadHighlights(lastUsed);
        return this.highlightsLiveData;
    }

    @NotNull
    public final LiveData<List<RangeRecord>> observeNotes(long lastUsed) {
        this.loadNotes(lastUsed);
        return this.notesLiveData;
    }

    public final void addHighlight(@NotNull TimedRecord highlight) {
        DebugLog.decode("");
        this.loadHighlights(highlight.lastUsed);
        // An existing highlight is put back at its old position, a new one at the front.
        g3.w_2 indexToReplace = new g3.w_2();
        indexToReplace.c = -1;
        if (highlight.id != 0) {
            int currentPosition = 0;
            for (TimedRecord element : this.highlights) {
                int index = currentPosition++;
                if (index < 0) {
                    v2.m_2.k();
                    throw null;
                }
                if (element.id == highlight.id) {
                    indexToReplace.c = index;
                }
            }
            this.highlights.remove(indexToReplace.c);
        }

        if (indexToReplace.c == -1) {
            indexToReplace.c = 0;
        }

        p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new AddHighlightJob(highlight, indexToReplace, null), 3);
    }

    public final void addNote(@NotNull RangeRecord note) {
        IntentActionHelper.decode("");
        this.loadNotes(note.startTime);
        // An existing note is put back at its old position, a new one at the front.
        g3.w_2 indexToReplace = new g3.w_2();
        indexToReplace.c = -1;
        if (note.id != 0) {
            int currentPosition = 0;
            for (RangeRecord element : this.notes) {
                int index = currentPosition++;
                if (index < 0) {
                    v2.m_2.k();
                    throw null;
                }
                if (element.id == note.id) {
                    indexToReplace.c = index;
                }
            }
            this.notes.remove(indexToReplace.c);
        }

        if (indexToReplace.c == -1) {
            indexToReplace.c = 0;
        }

        p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new AddNoteJob(note, indexToReplace, null), 3);
    }

    @z2.e_2(
        c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$addAudioHighlight$2",
        f = "AudioActivitySharedViewModel.kt",
        l = {},
        m = "invokeSuspend"
    )
    private final class AddHighlightJob extends z2.i_2 implements f3.p_2 {
        private final TimedRecord highlight;
        private final g3.w_2 indexToReplace;

        @Override
        public final Object invoke(Object p1, Object p2) {
            AddHighlightJob job = (AddHighlightJob) (Object) create((g0_2) p1, (x2.d_2) p2);
            u2.p_2 unit = u2.p_2.a;
            job.invokeSuspend(unit);
            return unit;
        }

        AddHighlightJob(TimedRecord highlight, g3.w_2 indexToReplace, x2.d_2<? super AddHighlightJob> completion) {
            super(2, (x2.d_2) completion);
            this.highlight = highlight;
            this.indexToReplace = indexToReplace;
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object result) {
            u2.a_2.c(result);
            long insertedId = DataStore.getInstance(AudioSharedViewModel.this.getApplication()).highlightDao().insert(highlight);
            highlight.id = (int) insertedId;
            AudioSharedViewModel.this.highlights.add(indexToReplace.c, highlight);
            AudioSharedViewModel.this.highlightsLiveData.postValue(AudioSharedViewModel.this.highlights);
            return u2.p_2.a;
        }

        @Override
        @NotNull
        public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
            return (x2.d_2<u2.p_2>) (x2.d_2) new AddHighlightJob(this.highlight, this.indexToReplace, (x2.d_2) completion);
        }
    }

    @z2.e_2(
        c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$addAudioNote$2",
        f = "AudioActivitySharedViewModel.kt",
        l = {},
        m = "invokeSuspend"
    )
    private final class AddNoteJob extends z2.i_2 implements f3.p_2 {
        private final RangeRecord note;
        private final g3.w_2 indexToReplace;

        @Override
        public final Object invoke(Object p1, Object p2) {
            AddNoteJob job = (AddNoteJob) (Object) create((g0_2) p1, (x2.d_2) p2);
            u2.p_2 unit = u2.p_2.a;
            job.invokeSuspend(unit);
            return unit;
        }

        AddNoteJob(RangeRecord note, g3.w_2 indexToReplace, x2.d_2<? super AddNoteJob> completion) {
            super(2, (x2.d_2) completion);
            this.note = note;
            this.indexToReplace = indexToReplace;
        }

        @Override
        @Nullable
        public final Object invokeSuspend(@NotNull Object result) {
            u2.a_2.c(result);
            long insertedId = DataStore.getInstance(AudioSharedViewModel.this.getApplication()).noteDao().insert(note);
            note.id = (int) insertedId;
            AudioSharedViewModel.this.notes.add(indexToReplace.c, note);
            AudioSharedViewModel.this.notesLiveData.postValue(AudioSharedViewModel.this.notes);
            return u2.p_2.a;
        }

        @Override
        @NotNull
        public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
            return (x2.d_2<u2.p_2>) (x2.d_2) new AddNoteJob(this.note, this.indexToReplace, (x2.d_2) completion);
        }
    }
}
