/*
 * Main-thread step of NotExistItemViewJob. Given a catalogue entry, its download view holder, the
 * adapter and a prepared DownloadTask, it shows or hides the row's action button depending on
 * whether the entry can be downloaded. When the button is shown, it wires click listeners onto the
 * action button and the progress view. It then refreshes the row's text colours. It runs as a
 * coroutine body through withContext on the main dispatcher because it touches views.
 */
package app.files;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import database.CatalogueFileEntity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setNotExistItemView$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class ItemViewBinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CatalogueFileEntity entry;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;
    public final DownloadTask task;

    public ItemViewBinder(CatalogueFileEntity entry, DownloadListAdapter.DownloadViewHolder holder,
                          DownloadListAdapter adapter, DownloadTask task, kotlin.coroutines.Continuation<? super ItemViewBinder> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.entry = entry;
        this.holder = holder;
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ItemViewBinder(this.entry, this.holder, this.adapter, this.task, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy through create, bound to the given continuation, and runs its body
        // once. The body never suspends, so invoke returns Unit directly.
        ItemViewBinder binder = (ItemViewBinder) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // When the entry cannot be downloaded, the button is hidden and no new listeners are
        // attached in this pass.
        if (!this.entry.canDownload) {
            this.holder.actionButton.setVisibility(View.GONE);
        } else {
            this.holder.actionButton.setVisibility(View.VISIBLE);

            // Set the action button click listener
            View actionButton = this.holder.actionButton;
            // Both listeners capture the same task, so tapping either one acts on the storage
            // choice made in NotExistItemViewJob.
            actionButton.setOnClickListener(new ItemOptionsClickListener(this.adapter, this.holder, this.task, this.entry));

            View menuButton = this.holder.progressView;
            menuButton.setOnClickListener(new DownloadItemClickListener(this.task, this.adapter, this.holder, this.entry));
        }

        // Runs on both branches, after visibility has been set.
        DownloadListAdapter.updateTextColors(this.adapter, this.holder);
        return kotlin.Unit.INSTANCE;
    }
}
