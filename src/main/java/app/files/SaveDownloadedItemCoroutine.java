/*
 * Writes one download task through the app database's downloads() access. The body never suspends,
 * so it runs to completion on the thread that invokes it.
 */
package app.files;

import app.data.DownloadTask;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$saveDownloadedItem$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class SaveDownloadedItemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DownloadListAdapter adapter;
    public final DownloadTask item;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure($result);
        synchronized (this.item) { // one save of a task at a time, so the first one's row id is kept by the next
            database.AppDatabase.getInstance(this.adapter.activity).downloads().save(this.item);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> completion) {
        // Each start gets a fresh instance that shares the adapter and item but has its own
        // completion.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new app.files.SaveDownloadedItemCoroutine(this.adapter, this.item, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // The first argument is cast to CoroutineScope but is not otherwise used.
        app.files.SaveDownloadedItemCoroutine coroutine = (app.files.SaveDownloadedItemCoroutine) (java.lang.Object) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Because the body never suspends, its result can be dropped and Unit returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public SaveDownloadedItemCoroutine(DownloadListAdapter adapter, DownloadTask item, kotlin.coroutines.Continuation<? super app.files.SaveDownloadedItemCoroutine> completion) {
        // Arity 2 matches the Function2 this class implements.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.adapter = adapter;
        this.item = item;
    }
}
