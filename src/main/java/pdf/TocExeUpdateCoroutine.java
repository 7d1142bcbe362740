/*
 * On the main dispatcher, stores the extractor's entries in the PdfActivity reached through the
 * outline listener. It has no suspension points, so invokeSuspend finishes in one call and needs
 * no label.
 */
package pdf;

import com.jalvelin.balasplayer.launch.PdfActivity;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.jalvelin.balasplayer.pdf.TOCExtractor$exe$1$1", f = "TOCExtractor.kt", l = {}, m = "invokeSuspend")
public final class TocExeUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TOCExtractor extractor;
    public TocExeUpdateCoroutine(TOCExtractor extractor, Continuation<? super TocExeUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.extractor = extractor;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        final TOCExtractor.OutlineListener listener = this.extractor.listener;
        // With no listener it does nothing. Otherwise the listener must be an OwnerCallbacks whose
        // owner is a PdfActivity, or the casts throw. The list is assigned by reference, so the
        // activity sees later changes to entries.
        if (listener != null) {
            ((PdfActivity) ((androidx.activity.result.OwnerCallbacks) listener).owner).tocEntries = this.extractor.entries;
        }
        Unit unit = Unit.INSTANCE;

        return unit;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new TocExeUpdateCoroutine(this.extractor, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        TocExeUpdateCoroutine coroutine = (TocExeUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        // The body runs directly, and Unit is returned whatever the body returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
