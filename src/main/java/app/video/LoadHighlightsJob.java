/*
 * Reads every stored highlight for one file from the database and appends them to the view model's
 * shared list. It then reverses the whole list in place and posts it to observers.
 * AudioSharedViewModel launches it once, on the first observe or add call for highlights.
 */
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


@DebugMetadata(
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$getHighlightsFromDB$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class LoadHighlightsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioSharedViewModel owner;
    public final long fileId;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // Rows are appended, not substituted, so anything already in the list stays and is
        // reversed together with them. Example: rows [a,b,c] loaded into an empty list end up as
        // [c,b,a].
        this.owner.highlights.addAll(DataStore.getInstance(this.owner.getApplication()).highlightDao().getAll(this.fileId));
        CollectionsKt.reverse(this.owner.highlights);
        AudioSharedViewModel viewModel = this.owner;
        // postValue because the job runs on an IO thread.
        viewModel.highlightsLiveData.postValue(viewModel.highlights);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke runs a fresh copy made by create, using Unit as the starting result.
        LoadHighlightsJob job = (LoadHighlightsJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    // The owner gives access to both the shared list and the application used for the DataStore.
    public LoadHighlightsJob(AudioSharedViewModel owner, long fileId, Continuation<? super LoadHighlightsJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.fileId = fileId;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadHighlightsJob(this.owner, this.fileId, (Continuation) completion);
    }
}
