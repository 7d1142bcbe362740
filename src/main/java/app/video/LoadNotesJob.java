/*
 * Reads every stored note for one file from the database and appends them to the view model's
 * shared list. It then reverses the list in place and posts it. AudioSharedViewModel launches it
 * once, on the first observe or add call for notes, with fileId taken from the note's listFileId.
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
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$getNotesFromDB$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class LoadNotesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioSharedViewModel owner;
    public final long fileId;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // Appending keeps any entries already present, and the reverse then flips them too.
        // Example: rows [a,b,c] into an empty list give [c,b,a].
        this.owner.notes.addAll(DataStore.getInstance(this.owner.getApplication()).noteDao().getAll(this.fileId));
        CollectionsKt.reverse(this.owner.notes);
        AudioSharedViewModel viewModel = this.owner;
        // postValue because this runs on an IO thread.
        viewModel.notesLiveData.postValue(viewModel.notes);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy made by create, starting from Unit.
        LoadNotesJob job = (LoadNotesJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public LoadNotesJob(AudioSharedViewModel owner, long fileId, Continuation<? super LoadNotesJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.fileId = fileId;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadNotesJob(this.owner, this.fileId, (Continuation) completion);
    }
}
