package app.video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.RangeRecord;
import app.data.TimedRecord;
import app.protect.AppContextHolder;
import app.protect.Checks;
import g3.w_2;
import logging.DebugLog;
import p3.g0_2;
import p3.o0_2;
import storage.DataStore;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoSharedViewModel extends AndroidViewModel {
    @NotNull
    public ArrayList<TimedRecord> highlights = new ArrayList<>();
    @NotNull
    public MutableLiveData<List<TimedRecord>> highlightsLiveData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<TimedRecord> lastHighlight = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<RangeRecord> lastNote = new MutableLiveData<>();
    @NotNull
    public ArrayList<RangeRecord> notes = new ArrayList<>();
    @NotNull
    public MutableLiveData<List<RangeRecord>> notesLiveData = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<TimedRecord> selectedHighlight = new MutableLiveData<>();
    @NotNull
    public MutableLiveData<RangeRecord> selectedNote = new MutableLiveData<>();

    public VideoSharedViewModel(@NotNull Application application) {
        super(application);
        Checks.verifyOnCreate(application, DebugLog.message(""));
    }

    private final void loadHighlights(long id) {
        if (this.highlightsLiveData.getValue() == null) {
            this.highlightsLiveData.setValue(this.highlights);
            p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new HighlightsLoader(this, id, null), 3);
        }
    }

    private final void loadNotes(long id) {
        if (this.notesLiveData.getValue() == null) {
            this.notesLiveData.setValue(this.notes);
            p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new NotesLoader(this, id, null), 3);
        }
    }

    public final void addVideoHighlight(@NotNull TimedRecord timedRecord) {
        AppContextHolder.decode("");
        loadHighlights(timedRecord.lastUsed);
        // Position of the stored copy being replaced, or 0 to insert at the top
        final w_2 position = new w_2();
        position.c = -1;
        if (timedRecord.id != 0) {
            int i = 0;
            for (TimedRecord next : this.highlights) {
                int i2 = i + 1;
                if (i < 0) {
                    v2.m_2.k();
                    throw null;
                }
                if (next.id == timedRecord.id) {
                    position.c = i;
                }
                i = i2;
            }
            this.highlights.remove(position.c);
        }
        if (position.c == -1) {
            position.c = 0;
        }
        @z2.e_2(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$addVideoHighlight$2", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
        final class AddHighlightJob extends z2.i_2 implements f3.p_2 {
            public final w_2 $position;
            public final TimedRecord $record;

            public AddHighlightJob(TimedRecord timedRecord, w_2 position, x2.d_2<? super AddHighlightJob> continuation) {
                super(2, (x2.d_2) continuation);
                this.$record = timedRecord;
                this.$position = position;
            }

            @Override
            @NotNull
            public final x2.d_2<u2.p_2> create(@Nullable Object obj, @NotNull x2.d_2<?> continuation) {
                return (x2.d_2<u2.p_2>) (x2.d_2) new AddHighlightJob(this.$record, this.$position, (x2.d_2) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                AddHighlightJob job = (AddHighlightJob) (Object) create((g0_2) obj, (x2.d_2) obj2);
                u2.p_2 unit = u2.p_2.a;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                u2.a_2.c(obj);
                TimedRecord timedRecord = this.$record;
                timedRecord.id = (int) DataStore.getVideoDatabase(VideoSharedViewModel.this.getApplication()).highlightDao().insert(this.$record);
                VideoSharedViewModel.this.highlights.add(this.$position.c, timedRecord);
                VideoSharedViewModel videoSharedViewModel = VideoSharedViewModel.this;
                videoSharedViewModel.highlightsLiveData.postValue(videoSharedViewModel.highlights);
                return u2.p_2.a;
            }
        }
        p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new AddHighlightJob(timedRecord, position, null), 3);
    }

    public final void addVideoNote(@NotNull RangeRecord rangeRecord) {
        DebugLog.message("");
        loadNotes(rangeRecord.startTime);
        // Position of the stored copy being replaced, or 0 to insert at the top
        final w_2 position = new w_2();
        position.c = -1;
        if (rangeRecord.id != 0) {
            int i = 0;
            for (RangeRecord next : this.notes) {
                int i2 = i + 1;
                if (i < 0) {
                    v2.m_2.k();
                    throw null;
                }
                if (next.id == rangeRecord.id) {
                    position.c = i;
                }
                i = i2;
            }
            this.notes.remove(position.c);
        }
        if (position.c == -1) {
            position.c = 0;
        }
        @z2.e_2(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$addVideoNote$2", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
        final class AddNoteJob extends z2.i_2 implements f3.p_2 {
            public final w_2 $position;
            public final RangeRecord $record;

            public AddNoteJob(RangeRecord rangeRecord, w_2 position, x2.d_2<? super AddNoteJob> continuation) {
                super(2, (x2.d_2) continuation);
                this.$record = rangeRecord;
                this.$position = position;
            }

            @Override
            @NotNull
            public final x2.d_2<u2.p_2> create(@Nullable Object obj, @NotNull x2.d_2<?> continuation) {
                return (x2.d_2<u2.p_2>) (x2.d_2) new AddNoteJob(this.$record, this.$position, (x2.d_2) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                AddNoteJob job = (AddNoteJob) (Object) create((g0_2) obj, (x2.d_2) obj2);
                u2.p_2 unit = u2.p_2.a;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            @Nullable
            public final Object invokeSuspend(@NotNull Object obj) {
                u2.a_2.c(obj);
                RangeRecord rangeRecord = this.$record;
                rangeRecord.id = (int) DataStore.getVideoDatabase(VideoSharedViewModel.this.getApplication()).noteDao().insert(this.$record);
                VideoSharedViewModel.this.notes.add(this.$position.c, rangeRecord);
                VideoSharedViewModel videoSharedViewModel = VideoSharedViewModel.this;
                videoSharedViewModel.notesLiveData.postValue(videoSharedViewModel.notes);
                return u2.p_2.a;
            }
        }
        p3.f_2.e(p3.h_2.a(o0_2.a_6), null, 0, new AddNoteJob(rangeRecord, position, null), 3);
    }

    @NotNull
    public final LiveData<List<TimedRecord>> getHighlights(long j) {
        loadHighlights(j);
        return this.highlightsLiveData;
    }

    @NotNull
    public final LiveData<List<RangeRecord>> getNotes(long j) {
        loadNotes(j);
        return this.notesLiveData;
    }
}
