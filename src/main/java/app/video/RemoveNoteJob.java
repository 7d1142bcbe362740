package app.video;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.RangeRecord;

import p3.g0_2;

import storage.DataStore;

@z2.e_2(
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$removeAudioNote$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class RemoveNoteJob extends z2.i_2 implements f3.p_2 {
    public final AudioSharedViewModel owner;
    public final int index;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        u2.a_2.c(result);
        DataStore.getInstance(this.owner.getApplication()).noteDao().delete(this.owner.notes.get(this.index).id);
        ArrayList<RangeRecord> notes = this.owner.notes;
        notes.remove(notes.get(this.index));
        AudioSharedViewModel viewModel = this.owner;
        viewModel.notesLiveData.postValue(viewModel.notes);
        return u2.p_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RemoveNoteJob job = (RemoveNoteJob) (Object) create((g0_2) p1, (x2.d_2) p2);
        u2.p_2 unit = u2.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    public RemoveNoteJob(AudioSharedViewModel owner, int index, x2.d_2<? super RemoveNoteJob> completion) {
        super(2, (x2.d_2) completion);
        this.owner = owner;
        this.index = index;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new RemoveNoteJob(this.owner, this.index, (x2.d_2) completion);
    }
}
