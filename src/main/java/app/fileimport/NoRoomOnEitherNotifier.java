/*
 * Tells the import listener that there is not enough space and ends the run, running on the main
 * dispatcher. ImportWithCopyCoroutine posts it when a tree that is neither primary nor external
 * needs more megabytes than both primaryFreeMb and externalFreeMb. The importer returns right
 * after this notice, so onComplete is called here.
 */
package app.fileimport;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.jalvelin.balasplayer.filemanagment.FileImporter$importWithCopy$1$3", f = "FileImporter.kt", l = {}, m = "invokeSuspend")
public final class NoRoomOnEitherNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    // The listener the import coroutine passed in; create hands it to each new instance.
    public final FileImporter.ImportListener listener;

    public NoRoomOnEitherNotifier(FileImporter.ImportListener importListener, Continuation<? super NoRoomOnEitherNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.listener = importListener;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed resume value is rethrown before onNoRoom, so neither listener call happens in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.listener.onNoRoom();
        this.listener.onComplete();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Returns a fresh instance sharing the listener and ignores the first argument.
        return (Continuation<Unit>) (Continuation) new NoRoomOnEitherNotifier(this.listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new copy's body once with Unit as the resume value.
        return ((NoRoomOnEitherNotifier) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
