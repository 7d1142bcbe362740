package app.video;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.g0_2;
import storage.DataStore;

@z2.e_2(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$getHighlightsFromDB$1", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
public final class HighlightsLoader extends z2.i_2 implements f3.p_2 {
    public final long $id;
    public final VideoSharedViewModel this$0;

    public HighlightsLoader(VideoSharedViewModel videoSharedViewModel, long id, x2.d_2<? super HighlightsLoader> continuation) {
        super(2, (x2.d_2) continuation);
        this.this$0 = videoSharedViewModel;
        this.$id = id;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object obj, @NotNull x2.d_2<?> continuation) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new HighlightsLoader(this.this$0, this.$id, (x2.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HighlightsLoader highlightsLoader = (HighlightsLoader) (Object) create((g0_2) obj, (x2.d_2) obj2);
        u2.p_2 unit = u2.p_2.a;
        highlightsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        u2.a_2.c(obj);
        this.this$0.highlights.addAll(DataStore.getVideoDatabase(this.this$0.getApplication()).highlightDao().getByVideo(this.$id));
        v2.w_2.G(this.this$0.highlights);
        VideoSharedViewModel vm = this.this$0;
        vm.highlightsLiveData.postValue(vm.highlights);
        return u2.p_2.a;
    }
}
