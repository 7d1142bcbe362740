/*
 * Main-thread step that picks how a download row is drawn from values prepared by
 * FilesInitializeCoroutine. A live database task wins and goes to bindActiveState. Otherwise an
 * in-memory sticky task is dispatched by its status: -3 to bindIcon, -2 to bindPendingState, 3 to
 * bindReadyState. Any other status, or having no task at all, shows the precomputed folder text
 * through bindStatusIcon.
 */
package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import app.files.DownloadListAdapter.DownloadViewHolder;
import database.CatalogueFileEntity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * There are no suspension points, so invokeSuspend runs straight through and needs no label state.
 */
@DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$initialize$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class FilesInitializeInnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadTask task;
    public final DownloadListAdapter adapter;
    public final DownloadViewHolder host;
    public final CatalogueFileEntity item;
    public final DownloadTask stickyTask;


    // Folder text chosen by item kind in the outer coroutine; used only on the fallback branches.
    public final String text;

    public FilesInitializeInnerCoroutine(DownloadTask liveTask, DownloadListAdapter adapter, DownloadViewHolder host, CatalogueFileEntity item, DownloadTask stickyTask, String text, Continuation<? super FilesInitializeInnerCoroutine> completion) {
        super(2, (Continuation) completion);
        this.task = liveTask;
        this.adapter = adapter;
        this.host = host;
        this.item = item;
        this.stickyTask = stickyTask;
        this.text=text;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);

        // The live task takes priority even when a sticky task also exists.
        if (task != null) {
            DownloadListAdapter.bindActiveState(adapter, host, item, task);
        } else if (stickyTask != null) {
            // Status is read once so every comparison below sees the same value.
            final int state = stickyTask.getStatus();

            if (state == -3) {
                DownloadListAdapter.bindIcon(adapter, host, stickyTask, item);
            } else if (state == -2) {
                DownloadListAdapter.bindPendingState(adapter, host, item, stickyTask);
            } else if (state == 3) {
                DownloadListAdapter.bindReadyState(adapter, host, item, stickyTask);
            } else {
                DownloadListAdapter.bindStatusIcon(adapter, host, item, text);
            }
        } else {
            DownloadListAdapter.bindStatusIcon(adapter, host, item, text);
        }

        return Unit.INSTANCE;
    }


    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Copies every captured value, including text, into a new instance tied to the given
        // completion.
        return (Continuation<Unit>) (Continuation) new FilesInitializeInnerCoroutine(this.task, this.adapter, this.host, this.item, this.stickyTask,this.text, ((Continuation<? super FilesInitializeInnerCoroutine>) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance per call and runs it at once with Unit as the result.
        return ((FilesInitializeInnerCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
