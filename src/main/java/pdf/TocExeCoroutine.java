/*
 * A coroutine that runs TOCExtractor.collect on the extractor's outline, then switches to the main
 * dispatcher with withContext to run TocExeUpdateCoroutine, which passes the entries on to the
 * listener. The label field records progress: 0 on first entry and 1 on resumption after
 * withContext has suspended. Any other value throws IllegalStateException. create builds a fresh
 * instance with the same extractor and the given completion, and invoke creates one and starts it
 * with Unit.
 */
package pdf;

import database.XorDecoder;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.jalvelin.balasplayer.pdf.TOCExtractor$exe$1", f = "TOCExtractor.kt", l = {54}, m = "invokeSuspend")
public final class TocExeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final TOCExtractor extractor;
    public TocExeCoroutine(TOCExtractor extractor, Continuation<? super TocExeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.extractor = extractor;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // This sentinel is what withContext returns when it suspends; returning it tells the
        // caller to wait until the coroutine is resumed.
        Object obj1 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // This rethrows the exception if obj holds a failed result.
                ResultKt.throwOnFailure(obj);
                TOCExtractor tocExtractor = this.extractor;
                // collect runs on whatever dispatcher this coroutine already uses, before the
                // switch to the main thread.
                TOCExtractor.collect(tocExtractor, tocExtractor.outline);
                CoroutineDispatcher x = Dispatchers.getDefault();
                MainCoroutineDispatcher k = Dispatchers.getMain();
                TocExeUpdateCoroutine updateTask = new TocExeUpdateCoroutine(tocExtractor, null);
                // The label is set before the call so that a resumption goes to case 1, not back
                // into collect.
                this.label = 1;

                // If withContext finishes without suspending, the code falls through and returns
                // Unit at once.
                if (BuildersKt.withContext(k, updateTask, this) == obj1) {
                    return obj1;
                }
                break;
            case 1:
                // On resumption, obj carries the outcome of the update, and any failure is
                // rethrown here.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(XorDecoder.decode(""));
        }
        Unit unit = Unit.INSTANCE;

        return unit;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new TocExeCoroutine(this.extractor, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // The first argument must be a CoroutineScope, or this cast throws ClassCastException.
        return ((TocExeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }
}
