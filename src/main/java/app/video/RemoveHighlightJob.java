/*
 * Deletes the highlight at a given list position: it removes the database row by the record's id,
 * removes that record from the view model's shared list and posts the list. The index is read when
 * the job runs, not when it is scheduled, so the list must still hold that many entries. Otherwise
 * get throws IndexOutOfBoundsException.
 */
package app.video;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.TimedRecord;


import storage.DataStore;

@DebugMetadata(
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$removeAudioHighlight$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class RemoveHighlightJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioSharedViewModel owner;
    public final int index;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // The database row is chosen by the id of the record at this index, so the row and the
        // list entry match only if nothing shifted the list between scheduling and running.
        DataStore.getInstance(this.owner.getApplication()).highlightDao().delete(this.owner.highlights.get(this.index).id);
        ArrayList<TimedRecord> highlights = this.owner.highlights;
        // remove by object drops the first element that the record's equals method matches, which
        // is the one at index unless an equal record sits earlier.
        highlights.remove(highlights.get(this.index));
        AudioSharedViewModel viewModel = this.owner;
        // postValue because the job runs off the main thread.
        viewModel.highlightsLiveData.postValue(viewModel.highlights);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy made by create, starting from Unit.
        RemoveHighlightJob job = (RemoveHighlightJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public RemoveHighlightJob(AudioSharedViewModel owner, int index, Continuation<? super RemoveHighlightJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.index = index;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RemoveHighlightJob(this.owner, this.index, (Continuation) completion);
    }
}
