package app.video;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.g0_2;

import storage.DataStore;

import v2.w_2;

@z2.e_2(
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$getNotesFromDB$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class LoadNotesJob extends z2.i_2 implements f3.p_2 {
    public final AudioSharedViewModel owner;
    public final long lastUsed;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        u2.a_2.c(result);
        this.owner.notes.addAll(DataStore.getInstance(this.owner.getApplication()).noteDao().getAll(this.lastUsed));
        w_2.G(this.owner.notes);
        AudioSharedViewModel viewModel = this.owner;
        viewModel.notesLiveData.postValue(viewModel.notes);
        return u2.p_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadNotesJob job = (LoadNotesJob) (Object) create((g0_2) p1, (x2.d_2) p2);
        u2.p_2 unit = u2.p_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    public LoadNotesJob(AudioSharedViewModel owner, long lastUsed, x2.d_2<? super LoadNotesJob> completion) {
        super(2, (x2.d_2) completion);
        this.owner = owner;
        this.lastUsed = lastUsed;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new LoadNotesJob(this.owner, this.lastUsed, (x2.d_2) completion);
    }
}
