package app.video;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import storage.DataStore;

@DebugMetadata(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$getHighlightsFromDB$1", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
public final class HighlightsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $id;
    public final VideoSharedViewModel this$0;

    public HighlightsLoader(VideoSharedViewModel videoSharedViewModel, long id, Continuation<? super HighlightsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = videoSharedViewModel;
        this.$id = id;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HighlightsLoader(this.this$0, this.$id, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HighlightsLoader highlightsLoader = (HighlightsLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        highlightsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        this.this$0.highlights.addAll(DataStore.getVideoDatabase(this.this$0.getApplication()).highlightDao().getByVideo(this.$id));
        CollectionsKt.reverse(this.this$0.highlights);
        VideoSharedViewModel vm = this.this$0;
        vm.highlightsLiveData.postValue(vm.highlights);
        return Unit.INSTANCE;
    }
}
