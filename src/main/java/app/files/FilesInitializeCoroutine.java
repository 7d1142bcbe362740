/*
 * Coroutine body that prepares a download row's state and then binds it on the main dispatcher. It
 * reads the live task for item.keyA from DataStore's download DAO and asks ImportPolicy.INSTANCE
 * for a storage state. It turns that state into folder text chosen by item.kind, and picks the
 * first in-memory DownloadTask.ALL entry whose fileId matches. All three values go to
 * FilesInitializeInnerCoroutine through withContext(Dispatchers.getMain()). The label field drives
 * a two-state resume machine around that single suspension point.
 */
package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import app.fileimport.ImportPolicy;
import app.files.DownloadListAdapter.DownloadViewHolder;
import database.CatalogueFileEntity;
import debug.DebugLog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import storage.DataStore;

@DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$initialize$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {199}, m = "invokeSuspend")
public final class FilesInitializeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 means not yet started; 1 means resumed after withContext; any other value makes
    // invokeSuspend throw.
    public int label;

    public final DownloadListAdapter adapter;
    public final CatalogueFileEntity item;
    public final DownloadViewHolder host;

    public FilesInitializeCoroutine(DownloadListAdapter adapter, CatalogueFileEntity item, DownloadViewHolder host, Continuation<? super FilesInitializeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.adapter = adapter;
        this.item = item;
        this.host = host;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label == 0) {
            // Rethrows if the start result carries a failure instead of running the body.
            ResultKt.throwOnFailure(result);
            // May yield null when the database has no row for this key; the inner coroutine
            // handles that.
            final DownloadTask liveTask = DataStore.getInstance(adapter.activity).downloadDao().getById(
                    item.keyA
            );

            ImportPolicy.Strategy strategy = ImportPolicy.INSTANCE;
            // The returned state is passed unchanged to whichever folder helper the kind selects.
            int strategyState = strategy.chooseStorage(adapter.activity, item);

            // The status text depends on the item's kind
            String detailedText = "";
            // Kinds 1, 2 and 3 map to video, audio and document folders; any other kind, for
            // example 0, falls back to the video folder.
            switch (item.kind) {
                case 1:
                    detailedText = strategy.videoFolder(
                            adapter.activity,
                            strategyState
                    );
                    break;
                case 2:
                    detailedText = strategy.audioFolder(
                            adapter.activity,
                            strategyState
                    );
                    break;
                case 3:
                    detailedText = strategy.documentFolder(
                            adapter.activity,
                            strategyState
                    );
                    break;
                default:
                    detailedText = strategy.videoFolder(
                            adapter.activity,
                            strategyState
                    );
                    break;
            }

            String text = detailedText;
            // Fallback source used when the database lookup finds nothing; null if no entry in
            // DownloadTask.ALL has fileId equal to item.keyA.
            final DownloadTask stickyTask = DownloadTask.ALL.stream()
                    .filter(t -> t.fileId == item.keyA)
                    .findFirst()
                    .orElse(null);

            // The view is bound on the main thread
            this.label = 1;
            // label is already 1 here, so if withContext suspends, the later resume enters the
            // label == 1 branch instead of redoing the lookups.
            if (BuildersKt.withContext(
                    Dispatchers.getMain(),
                    new FilesInitializeInnerCoroutine(
                    liveTask,
                    adapter,
                    host,
                    item,
                    stickyTask,
                    text,
                      null
            ),
                    this) == suspended) {
                return suspended;
            }

            // Reached when withContext finishes without suspending.
            return Unit.INSTANCE;
        } else if (label == 1) {
            // Resume path: only checks the result for failure, since the binding work already ran
            // in the inner coroutine.
            ResultKt.throwOnFailure(result);
            return Unit.INSTANCE;
        }

        // Guards against a label value the state machine never sets.
        throw new IllegalStateException(DebugLog.fail(""));
    }


    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Builds a fresh instance from the captured adapter, item and holder; the value argument
        // is ignored.
        return (Continuation<Unit>) (Continuation) new FilesInitializeCoroutine(adapter, item, host, ((Continuation<? super FilesInitializeCoroutine>) completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation creates a new instance and starts it with Unit as the initial result.
        return ((FilesInitializeCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
