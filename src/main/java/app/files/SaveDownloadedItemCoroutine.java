package app.files;

import app.data.DownloadTask;

@suspend.DebugInfo(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$saveDownloadedItem$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class SaveDownloadedItemCoroutine extends suspend.SuspendBlock implements functions.Function2 {
    public final DownloadListAdapter adapter;
    public final DownloadTask item;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        runtime.Results.throwOnFailure($result);
        database.AppDatabase.getInstance(this.adapter.activity).downloads().save(this.item);
        return runtime.UnitValue.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final continuation.Continuation<runtime.UnitValue> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull continuation.Continuation<?> completion) {
        return (continuation.Continuation<runtime.UnitValue>) (continuation.Continuation) new app.files.SaveDownloadedItemCoroutine(this.adapter, this.item, (continuation.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        app.files.SaveDownloadedItemCoroutine coroutine = (app.files.SaveDownloadedItemCoroutine) (java.lang.Object) this.create((async.Scope) obj, (continuation.Continuation) obj2);
        runtime.UnitValue unit = runtime.UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public SaveDownloadedItemCoroutine(DownloadListAdapter adapter, DownloadTask item, continuation.Continuation<? super app.files.SaveDownloadedItemCoroutine> completion) {
        super(2, (continuation.Continuation) completion);
        this.adapter = adapter;
        this.item = item;
    }
}
