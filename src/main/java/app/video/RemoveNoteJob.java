/*
 * Deletes the note at a given list position: it removes the database row by the record's id,
 * removes that record from the shared notes list and posts the list. The index is read when the
 * job runs, so it must still be within the list. Otherwise get throws IndexOutOfBoundsException.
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

import app.data.NoteRecord;


import storage.DataStore;

@DebugMetadata(
    c = "com.jalvelin.balasplayer.viewmodel.AudioActivitySharedViewModel$removeAudioNote$1",
    f = "AudioActivitySharedViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class RemoveNoteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioSharedViewModel owner;
    public final int index;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // The row deleted is the one whose id belongs to the record at this index when the job
        // runs.
        DataStore.getInstance(this.owner.getApplication()).noteDao().delete(this.owner.notes.get(this.index).id);
        ArrayList<NoteRecord> notes = this.owner.notes;
        // remove by object drops the first element equal to that record, per the record's equals
        // method, which may sit before index if duplicates exist.
        notes.remove(notes.get(this.index));
        AudioSharedViewModel viewModel = this.owner;
        // postValue because this runs on an IO thread.
        viewModel.notesLiveData.postValue(viewModel.notes);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy made by create, starting from Unit.
        RemoveNoteJob job = (RemoveNoteJob) (Object) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public RemoveNoteJob(AudioSharedViewModel owner, int index, Continuation<? super RemoveNoteJob> completion) {
        super(2, (Continuation) completion);
        this.owner = owner;
        this.index = index;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RemoveNoteJob(this.owner, this.index, (Continuation) completion);
    }
}
