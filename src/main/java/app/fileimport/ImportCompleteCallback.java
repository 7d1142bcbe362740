package app.fileimport;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.jalvelin.balasplayer.filemanagment.FileImporter$importWithoutCopy$1$5", f = "FileImporter.kt", l = {}, m = "invokeSuspend")
public final class ImportCompleteCallback extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FileImporter.ImportListener listener;

    public ImportCompleteCallback(FileImporter.ImportListener importListener, Continuation<? super ImportCompleteCallback> continuation) {
        super(2, (Continuation) continuation);
        this.listener = importListener;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ImportCompleteCallback(this.listener, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull CoroutineScope coroutineScope, @Nullable Continuation<? super Unit> continuation) {
        return ((ImportCompleteCallback) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        this.listener.onComplete();
        return Unit.INSTANCE;
    }
}
