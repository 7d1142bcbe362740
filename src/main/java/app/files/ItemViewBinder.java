package app.files;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import database.MmEntity;

@z2.e_2(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setNotExistItemView$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class ItemViewBinder extends z2.i_2 implements f3.p_2 {
    public final MmEntity entry;
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final DownloadListAdapter adapter;
    public final DownloadTask task;

    public ItemViewBinder(MmEntity entry, DownloadListAdapter.DownloadViewHolder holder,
                          DownloadListAdapter adapter, DownloadTask task, x2.d_2<? super ItemViewBinder> completion) {
        super(2, (x2.d_2) completion);
        this.entry = entry;
        this.holder = holder;
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new ItemViewBinder(this.entry, this.holder, this.adapter, this.task, (x2.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ItemViewBinder binder = (ItemViewBinder) (Object) create((p3.g0_2) p1, (x2.d_2) p2);
        u2.p_2 unit = u2.p_2.a;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        u2.a_2.c($result);
        if (!this.entry.canDownload) {
            this.holder.actionButton.setVisibility(View.GONE);
        } else {
            this.holder.actionButton.setVisibility(View.VISIBLE);

            // Set the action button click listener
            View actionButton = this.holder.actionButton;
            actionButton.setOnClickListener(new ActionButtonClickListener(this.adapter, this.holder, this.task, this.entry));

            View menuButton = this.holder.menuButton;
            menuButton.setOnClickListener(new ActionClickListener(this.task, this.adapter, this.holder, this.entry));
        }

        DownloadListAdapter.refreshColors(this.adapter, this.holder);
        return u2.p_2.a;
    }
}
