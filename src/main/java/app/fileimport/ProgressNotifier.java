/*
 * Passes one percentage to the import listener on the main dispatcher. ImportWithCopyCoroutine
 * computes it as counted files times 100 divided by the size of items, posts it before copying
 * each file, and suspends at label 5 until it has run. The value comes from the constructor and is
 * never changed.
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

@DebugMetadata(c = "com.jalvelin.balasplayer.filemanagment.FileImporter$importWithCopy$1$4$2$1", f = "FileImporter.kt", l = {}, m = "invokeSuspend")
public final class ProgressNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileImporter.ImportListener listener;
    // Whole percent from integer division, for example 37 for the third of 8 items; it only
    // reaches 100 when every item is a named regular file.
    public final int progress;

    public ProgressNotifier(FileImporter.ImportListener importListener, int progress, Continuation<? super ProgressNotifier> continuation) {
        super(2, (Continuation) continuation);
        this.listener = importListener;
        this.progress = progress;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // A failed resume value is thrown here, so onProgress is skipped in that case.
        ResultKt.throwOnFailure(obj);
        this.listener.onProgress(this.progress);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // The copy keeps both the listener and this progress value.
        return (Continuation<Unit>) (Continuation) new ProgressNotifier(this.listener, this.progress, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh copy through create and runs it once with Unit.
        return ((ProgressNotifier) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
