/*
 * Coroutine body that appends one file's notes from the video database to a VideoSharedViewModel's
 * notes list, reverses the list in place, and posts it to notesLiveData.
 * VideoSharedViewModel.loadNotes launches it on the IO dispatcher only while notesLiveData has no
 * value. Before launching, loadNotes has already set that same empty list as the value.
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

@DebugMetadata(c = "com.jalvelin.balasplayer.viewmodel.VideoActivitySharedViewModel$getNotesFromDB$1", f = "VideoActivitySharedViewModel.kt", l = {}, m = "invokeSuspend")
public final class NotesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long fileId;
    public final VideoSharedViewModel owner;

    public NotesLoader(VideoSharedViewModel videoSharedViewModel, long id, Continuation<? super NotesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.owner = videoSharedViewModel;
        this.fileId = id;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Builds a fresh instance with the same owner and file id. The scope argument is ignored.
        return (Continuation<Unit>) (Continuation) new NotesLoader(this.owner, this.fileId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotesLoader notesLoader = (NotesLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once with Unit as the resumed value. Nothing in it suspends.
        notesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the value resumed with is a failed Result.
        ResultKt.throwOnFailure(obj);
        // Appends rather than replaces, so anything already in the shared list stays and is
        // reversed along with the new rows.
        this.owner.notes.addAll(DataStore.getVideoDatabase(this.owner.getApplication()).noteDao().getByVideo(this.fileId));
        CollectionsKt.reverse(this.owner.notes);
        VideoSharedViewModel vm = this.owner;
        vm.notesLiveData.postValue(vm.notes);
        return Unit.INSTANCE;
    }
}
