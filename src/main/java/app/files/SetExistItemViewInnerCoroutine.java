package app.files;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.data.DownloadTask;
import database.MmEntity;
import app.entity.TextDecoder;
import app.ui.ActionClickListener;
import app.ui.ItemActionClickListener;

@suspend.DebugInfo(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setExistItemView$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class SetExistItemViewInnerCoroutine extends suspend.SuspendBlock implements functions.Function2 {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;
    public final MmEntity fileInfo;
    public final String label;
    public final DownloadTask item;

    @Override
    @org.jetbrains.annotations.Nullable
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object $result) {
        runtime.Results.throwOnFailure($result);
        this.holder.actionButton.setVisibility(0);
        View actionButton = this.holder.actionButton;
        actionButton.setOnClickListener(new ActionClickListener(this.adapter, this.holder, this.item, this.fileInfo, this.label, 2));
        DownloadListAdapter.OnItemActionListener onItemActionListener = this.adapter.itemActionListener;
        if (onItemActionListener == null) {
            checks.Preconditions.throwUninitialized(TextDecoder.decode(""));
            throw null;
        }
        this.holder.openButton.setOnClickListener(new ItemActionClickListener(onItemActionListener, this.holder, this.fileInfo, this.label));
        int color = ContextCompat.getColor(this.adapter.activity, 2131099770);
        this.holder.titleText.setTextColor(color);
        this.holder.sizeText.setTextColor(color);
        this.holder.dateText.setTextColor(color);
        this.holder.typeText.setTextColor(color);
        this.holder.existIndicator.setVisibility(0);
        async.Builders.launch(async.Scopes.create(async.DispatcherSet.IO), null, 0, new LoadExistItemCoroutine(this.label, this.adapter, this.item, this.holder, null), 3);
        return runtime.UnitValue.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final continuation.Continuation<runtime.UnitValue> create(@org.jetbrains.annotations.Nullable java.lang.Object value, @org.jetbrains.annotations.NotNull continuation.Continuation<?> completion) {
        return (continuation.Continuation<runtime.UnitValue>) (continuation.Continuation) new app.files.SetExistItemViewInnerCoroutine(this.holder, this.adapter, this.fileInfo, this.label, this.item, (continuation.Continuation) completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        app.files.SetExistItemViewInnerCoroutine coroutine = (app.files.SetExistItemViewInnerCoroutine) (java.lang.Object) this.create((async.Scope) obj, (continuation.Continuation) obj2);
        runtime.UnitValue unit = runtime.UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public SetExistItemViewInnerCoroutine(DownloadListAdapter.DownloadViewHolder holder, DownloadListAdapter adapter, MmEntity fileInfo, String label, DownloadTask item, continuation.Continuation<? super app.files.SetExistItemViewInnerCoroutine> completion) {
        super(2, (continuation.Continuation) completion);
        this.holder = holder;
        this.adapter = adapter;
        this.fileInfo = fileInfo;
        this.label = label;
        this.item = item;
    }
}
