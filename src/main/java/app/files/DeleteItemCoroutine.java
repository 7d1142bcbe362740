package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.store.DataStore;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$deleteDownloadedItem$1",
        f = "FilesOfProductFilesRecyclerViewAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DownloadListAdapter owner;
    public final int position;

    public DeleteItemCoroutine(DownloadListAdapter parent, int position, kotlin.coroutines.Continuation<? super DeleteItemCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.owner = parent;
        this.position = position;
    }

    @Override
    @NotNull
    public kotlin.coroutines.Continuation<kotlin.Unit> create(
            @Nullable Object value,
            @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) (new DeleteItemCoroutine(owner, position, (kotlin.coroutines.Continuation) completion));
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        DataStore.getInstance(owner.activity).downloadDao().deleteById(position);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, @Nullable Object p2) {
        return ((DeleteItemCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
