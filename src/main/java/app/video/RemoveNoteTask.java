/*
 * Coroutine body that deletes the note at one list position from the video database and from the
 * owner's notes list, then posts the list again. The index must be valid against the list at the
 * moment the body runs. Otherwise get throws IndexOutOfBoundsException and no row is deleted.
 */
package app.video;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import storage.DataStore;

@DebugMetadata(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$removeVideoNote$1", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveNoteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int index;
    public final VideoSharedViewModel owner;

    public RemoveNoteTask(VideoSharedViewModel videoSharedViewModel, int index, Continuation<? super RemoveNoteTask> continuation) {
        super(2, (Continuation) continuation);
        this.owner = videoSharedViewModel;
        this.index = index;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Copies owner and index into a new instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new RemoveNoteTask(this.owner, this.index, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveNoteTask removeNoteTask = (RemoveNoteTask) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeNoteTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the value resumed with is a failed Result.
        ResultKt.throwOnFailure(obj);
        // The row is deleted by id before the list changes, so a DAO failure leaves the list
        // unchanged.
        DataStore.getVideoDatabase(this.owner.getApplication()).noteDao().deleteById(this.owner.notes.get(this.index).id);
        // Removes by equality, so the first element equal to the indexed one is dropped.
        this.owner.notes.remove(this.owner.notes.get(this.index));
        VideoSharedViewModel vm = this.owner;
        vm.notesLiveData.postValue(vm.notes);
        return Unit.INSTANCE;
    }
}
