package app.video;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.g0_2;
import storage.DataStore;

@z2.e_2(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$removeVideoNote$1", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveNoteTask extends z2.i_2 implements f3.p_2 {
    public final int $index;
    public final VideoSharedViewModel this$0;

    public RemoveNoteTask(VideoSharedViewModel videoSharedViewModel, int i, x2.d_2<? super RemoveNoteTask> continuation) {
        super(2, (x2.d_2) continuation);
        this.this$0 = videoSharedViewModel;
        this.$index = i;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object obj, @NotNull x2.d_2<?> continuation) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new RemoveNoteTask(this.this$0, this.$index, (x2.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveNoteTask removeNoteTask = (RemoveNoteTask) (Object) create((g0_2) obj, (x2.d_2) obj2);
        u2.p_2 unit = u2.p_2.a;
        removeNoteTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        u2.a_2.c(obj);
        DataStore.getVideoDatabase(this.this$0.getApplication()).noteDao().deleteById(this.this$0.notes.get(this.$index).id);
        this.this$0.notes.remove(this.this$0.notes.get(this.$index));
        VideoSharedViewModel vm = this.this$0;
        vm.notesLiveData.postValue(vm.notes);
        return u2.p_2.a;
    }
}
