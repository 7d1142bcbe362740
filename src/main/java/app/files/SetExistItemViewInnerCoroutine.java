/*
 * Updates a download row for an item that already exists, and must run on the main thread, which
 * SetExistItemViewCoroutine arranges. It shows the action button and wires it and the row
 * container to listeners that carry the path label. It gives all four text views the statusLocked
 * colour and shows the state icon. Finally it starts StorageStateJob on the IO dispatcher without
 * waiting for it.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.data.DownloadTask;
import database.CatalogueFileEntity;
import app.entity.TextDecoder;
import app.ui.MultiActionClickListener;
import app.ui.ActionClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setExistItemView$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class SetExistItemViewInnerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;
    public final CatalogueFileEntity fileInfo;
    public final String label;
    public final DownloadTask item;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        this.holder.actionButton.setVisibility(View.VISIBLE);
        View actionButton = this.holder.actionButton;
        // MultiActionClickListener of kind 2 receives the label computed by the outer coroutine.
        actionButton.setOnClickListener(new MultiActionClickListener(this.adapter, this.holder, this.item, this.fileInfo, this.label, 2));
        DownloadListAdapter.OnItemActionListener onItemActionListener = this.adapter.listener;
        // The adapter's listener must have been set before this runs; otherwise
        // UninitializedPropertyAccessException is thrown, and that call always throws, so the
        // throw null after it is never reached.
        if (onItemActionListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException(TextDecoder.decode(""));
            throw null;
        }
        // Clicks on the whole row go to the adapter's listener with the same label.
        this.holder.container.setOnClickListener(new ActionClickListener(onItemActionListener, this.holder, this.fileInfo, this.label));
        int color = ContextCompat.getColor(this.adapter.activity, R.color.statusLocked);
        this.holder.titleView.setTextColor(color);
        this.holder.subtitleView.setTextColor(color);
        this.holder.leftView.setTextColor(color);
        this.holder.detailView.setTextColor(color);
        this.holder.stateIcon.setVisibility(View.VISIBLE);
        // The job runs in a new scope with its own Job, so it is not awaited here and cancelling
        // this coroutine does not cancel it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StorageStateJob(this.label, this.adapter, this.item, this.holder, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new app.files.SetExistItemViewInnerCoroutine(this.holder, this.adapter, this.fileInfo, this.label, this.item, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        app.files.SetExistItemViewInnerCoroutine coroutine = (app.files.SetExistItemViewInnerCoroutine) (java.lang.Object) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public SetExistItemViewInnerCoroutine(DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter adapter, CatalogueFileEntity fileInfo, String label, DownloadTask item, kotlin.coroutines.Continuation<? super app.files.SetExistItemViewInnerCoroutine> completion) {
        // Arity 2 matches the Function2 this class implements.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder;
        this.adapter = adapter;
        this.fileInfo = fileInfo;
        this.label = label;
        this.item = item;
    }
}
