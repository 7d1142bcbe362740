package app.files;

import app.data.DownloadTask;
import database.MmEntity;

@suspend.DebugInfo(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setExistItemView$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {481}, m = "invokeSuspend")
public final class SetExistItemViewCoroutine extends suspend.SuspendBlock implements functions.Function2 {
    public int state;
    public final DownloadTask item;
    public final MmEntity fileInfo;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        java.lang.Object obj = intrinsics.CoroutineSignal.COROUTINE_SUSPENDED;
        switch (this.state) {
            case 0:
                runtime.Results.throwOnFailure($result);
                java.lang.String label = app.fileimport.StorageInfo.UTILS.getLabel(this.item, this.fileInfo);
                async.Dispatcher defaultDispatcher = async.DispatcherSet.DEFAULT;
                async.MainDispatcher mainDispatcher = mainthread.MainDispatcherHolder.DISPATCHER;
                SetExistItemViewInnerCoroutine inner = new SetExistItemViewInnerCoroutine(this.holder, this.adapter, this.fileInfo, label, this.item, null);
                this.state = 1;
                if (async.Builders.withContext(mainDispatcher, inner, this) == obj) {
                    return obj;
                }
                return runtime.UnitValue.INSTANCE;
            case 1:
                runtime.Results.throwOnFailure($result);
                return runtime.UnitValue.INSTANCE;
            default:
                throw new IllegalStateException(app.support.MessageDecoder.decode(""));
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final continuation.Continuation<runtime.UnitValue> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull continuation.Continuation<?> completion) {
        return (continuation.Continuation<runtime.UnitValue>) (continuation.Continuation) new app.files.SetExistItemViewCoroutine(this.item, this.fileInfo, this.holder, this.adapter, (continuation.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        return ((app.files.SetExistItemViewCoroutine) (java.lang.Object) this.create((async.Scope) obj, (continuation.Continuation) obj2)).invokeSuspend(runtime.UnitValue.INSTANCE);
    }

    public SetExistItemViewCoroutine(DownloadTask item, MmEntity fileInfo, DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter adapter, continuation.Continuation<? super app.files.SetExistItemViewCoroutine> completion) {
        super(2, (continuation.Continuation) completion);
        this.item = item;
        this.fileInfo = fileInfo;
        this.holder = holder;
        this.adapter = adapter;
    }
}
