/*
 * Main-thread step of StorageStateJob. It writes the prepared status message into the row's status
 * view and applies the colour held in the shared IntRef. It does no checks of its own and never
 * suspends.
 */
package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setStorageState$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class StorageStateTextUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final String message;
    // Read only when the body runs, so it holds whatever colour StorageStateJob settled on before
    // launching this step.
    public final kotlin.jvm.internal.Ref.IntRef color;

    public StorageStateTextUpdate(DownloadListAdapter.DownloadViewHolder holder,
                                  String message, kotlin.jvm.internal.Ref.IntRef color, kotlin.coroutines.Continuation<? super StorageStateTextUpdate> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder;
        this.message = message;
        this.color = color;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StorageStateTextUpdate(this.holder, this.message, this.color, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create makes a fresh instance bound to the caller's continuation and ignores the value
        // argument. Its body is then run once, and Unit is returned.
        StorageStateTextUpdate update = (StorageStateTextUpdate) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Text is set before colour. Both calls change a view, which is why this step runs on the
        // main dispatcher.
        this.holder.statusView.setText(this.message);
        this.holder.statusView.setTextColor(this.color.element);
        return kotlin.Unit.INSTANCE;
    }
}
