package pdf;

import com.jalvelin.balasplayer.launch.PdfActivity;

import functions.TwoArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import async.TaskScope;

import core.NoValue;
import core.Results;

import coroutine.DebugInfo;
import coroutine.SuspendBlock;

import resume.LockContext;

@DebugInfo(c = "com.jalvelin.balasplayer.pdf.TOCExtractor$exe$1$1", f = "TOCExtractor.kt", l = {}, m = "invokeSuspend")
public final class TocExeUpdateCoroutine extends SuspendBlock implements TwoArgFunction {
    public final TOCExtractor extractor;
    public TocExeUpdateCoroutine(TOCExtractor extractor, LockContext<? super TocExeUpdateCoroutine> continuation) {
        super(2, (LockContext) continuation);
        this.extractor = extractor;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Results.checkFailure(obj);
        final TOCExtractor.OutlineListener listener = this.extractor.listener;
        if (listener != null) {
            ((PdfActivity) ((androidx.activity.result.b_2) listener).a_5).tocEntries = this.extractor.entries;
        }
        NoValue unit = NoValue.instance;

        return unit;
    }

    @Override
    @NotNull
    public final LockContext<NoValue> create(@Nullable Object obj, @NotNull LockContext<?> completion) {
        return (LockContext<NoValue>) (LockContext) (new TocExeUpdateCoroutine(this.extractor, (LockContext) completion));
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        TocExeUpdateCoroutine coroutine = (TocExeUpdateCoroutine) (Object) create((TaskScope) obj, (LockContext) obj1);
        NoValue unit = NoValue.instance;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
