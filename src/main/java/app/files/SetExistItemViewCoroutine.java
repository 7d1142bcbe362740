/*
 * Runs in two steps. It first builds the item's path label on the dispatcher it was started on. It
 * then switches to the main dispatcher and runs SetExistItemViewInnerCoroutine, which updates the
 * row. state records which step a resume should continue with.
 */
package app.files;

import app.data.DownloadTask;
import database.CatalogueFileEntity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setExistItemView$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {481}, m = "invokeSuspend")
public final class SetExistItemViewCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // 0 before the switch and 1 after it; any other value makes invokeSuspend throw.
    public int state;
    public final DownloadTask item;
    public final CatalogueFileEntity fileInfo;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        java.lang.Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.state) {
            case 0:
                kotlin.ResultKt.throwOnFailure($result);
                // The path is computed here, before the switch, so it is not built on the main
                // thread.
                java.lang.String label = app.fileimport.StorageInfo.UTILS.buildPath(this.item, this.fileInfo);
                kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
                SetExistItemViewInnerCoroutine inner = new SetExistItemViewInnerCoroutine(this.holder, this.adapter, this.fileInfo, label, this.item, null);
                // Set before withContext because, if that call suspends, the resume re-enters
                // invokeSuspend and must land in case 1.
                this.state = 1;
                if (kotlinx.coroutines.BuildersKt.withContext(mainDispatcher, inner, this) == obj) {
                    // The suspension marker is passed up; the caller is resumed later through this
                    // continuation.
                    return obj;
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Resumed after the main-thread step; any failure from that step is rethrown here.
                kotlin.ResultKt.throwOnFailure($result);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException(app.text.TextDecoder.decode(""));
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new app.files.SetExistItemViewCoroutine(this.item, this.fileInfo, this.holder, this.adapter, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The result of invokeSuspend is returned as is, so it may be the suspension marker.
        return ((app.files.SetExistItemViewCoroutine) (java.lang.Object) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public SetExistItemViewCoroutine(DownloadTask item, CatalogueFileEntity fileInfo, DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter adapter, kotlin.coroutines.Continuation<? super app.files.SetExistItemViewCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.item = item;
        this.fileInfo = fileInfo;
        this.holder = holder;
        this.adapter = adapter;
    }
}
