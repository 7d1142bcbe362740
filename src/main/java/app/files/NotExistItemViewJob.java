/*
 * Background step for a catalogue row whose file is not on the device. It builds a DownloadTask
 * from the entry's key, the given name and the file key, then chooses internal or external storage
 * from the free space. It then switches to the main dispatcher to run ItemViewBinder, which wires
 * the row's buttons to that task. invokeSuspend is a two-state machine: state 0 does the work and
 * suspends on withContext, and state 1 resumes after the UI step and returns Unit.
 */
package app.files;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import app.fileimport.StorageInfo;
import app.text.TextDecoder;
import database.CatalogueFileEntity;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setNotExistItemView$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {609}, m = "invokeSuspend")
public final class NotExistItemViewJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Resume point of the state machine: 0 before the first run, 1 after the switch to the main
    // dispatcher.
    public int label;
    public final CatalogueFileEntity model;
    public final String name;
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public NotExistItemViewJob(CatalogueFileEntity model, String name, DownloadListAdapter adapter,
                               DownloadListAdapter.DownloadViewHolder holder, kotlin.coroutines.Continuation<? super NotExistItemViewJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.model = model;
        this.name = name;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NotExistItemViewJob(this.model, this.name, this.adapter, this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NotExistItemViewJob) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Any label other than 0 or 1 means the coroutine was resumed in an invalid state.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(TextDecoder.decode(""));
            }
            // Resumed after withContext finished. It rethrows a failure from the UI step,
            // otherwise it falls through to return Unit.
            kotlin.ResultKt.throwOnFailure($result);
        } else {
            kotlin.ResultKt.throwOnFailure($result);
            DownloadTask task = new DownloadTask(this.model.keyA, this.name, this.model.fileKey);
            task.fileName = this.model.valueE;
            FragmentActivity activity = this.adapter.activity;
            StorageInfo helper =
                    new StorageInfo(activity);
            long primaryMb = helper.getPrimaryFreeMb();
            // Margin added on both sides of the comparison below, in the same unit as the
            // free-space figures.
            long temp = 200L;
            // Use external storage only when the primary one lacks room and the external one has it, with a margin
            boolean useExternal = primaryMb + temp < this.model.requiredSpace
                    && helper.getExternalFreeMb() > this.model.requiredSpace + temp;
            // For example, with requiredSpace 1000, primary free 700 and external free 1500: 900
            // is below 1000 and 1500 is above 1200, so flag is 1. With primary free 850, 1050 is
            // not below 1000, so flag stays 0. If the external storage also lacks room, flag is 0
            // as well.
            task.flag = useExternal ? 1 : 0;
            task.destination = this.model.destination;
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
            ItemViewBinder binder = new ItemViewBinder(this.model, this.holder, this.adapter, task, null);
            // label is set before the call so that, if withContext suspends, the coroutine resumes
            // in the state-1 branch. Returning COROUTINE_SUSPENDED hands control back to the
            // dispatcher.
            this.label = 1;
            if (kotlinx.coroutines.BuildersKt.withContext(mainDispatcher, binder, this) == suspended) {
                return suspended;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
