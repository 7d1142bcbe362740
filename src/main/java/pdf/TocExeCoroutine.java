package pdf;

import database.XorDecoder;

import functions.TwoArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import async.BackgroundDispatcher;
import async.Coroutines;
import async.DispatcherPool;
import async.TaskScope;
import async.UiDispatcher;

import core.NoValue;
import core.Results;

import coroutine.DebugInfo;
import coroutine.SuspendBlock;

import dispatch.MainDispatcherHolder;

import resume.LockContext;

import state.SuspendState;

@DebugInfo(c = "com.jalvelin.balasplayer.pdf.TOCExtractor$exe$1", f = "TOCExtractor.kt", l = {54}, m = "invokeSuspend")
public final class TocExeCoroutine extends SuspendBlock implements TwoArgFunction {
    public int label;
    public final TOCExtractor extractor;
    public TocExeCoroutine(TOCExtractor extractor, LockContext<? super TocExeCoroutine> continuation) {
        super(2, (LockContext) continuation);
        this.extractor = extractor;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        Object obj1 = SuspendState.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                Results.checkFailure(obj);
                TOCExtractor tocExtractor = this.extractor;
                TOCExtractor.collect(tocExtractor, tocExtractor.outline);
                BackgroundDispatcher x = DispatcherPool.background;
                UiDispatcher k = MainDispatcherHolder.dispatcher;
                TocExeUpdateCoroutine tocloadtack = new TocExeUpdateCoroutine(tocExtractor, null);
                this.label = 1;

                if (Coroutines.runOn(k, tocloadtack, this) == obj1) {
                    return obj1;
                }
                break;
            case 1:
                Results.checkFailure(obj);
                break;
            default:
                throw new IllegalStateException(XorDecoder.decode(""));
        }
        NoValue unit = NoValue.instance;

        return unit;
    }

    @Override
    @NotNull
    public final LockContext<NoValue> create(@Nullable Object obj, @NotNull LockContext<?> completion) {
        return (LockContext<NoValue>) (LockContext) (new TocExeCoroutine(this.extractor, (LockContext) completion));
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((TocExeCoroutine) (Object) create((TaskScope) obj, (LockContext) obj1)).invokeSuspend(NoValue.instance);
    }
}
