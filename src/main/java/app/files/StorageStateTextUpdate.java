package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@z2.e_2(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setStorageState$1$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {}, m = "invokeSuspend")
public final class StorageStateTextUpdate extends z2.i_2 implements f3.p_2 {
    public final DownloadListAdapter.DownloadViewHolder holder;
    public final String message;
    public final g3.w_2 color;

    public StorageStateTextUpdate(DownloadListAdapter.DownloadViewHolder holder,
                                  String message, g3.w_2 color, x2.d_2<? super StorageStateTextUpdate> completion) {
        super(2, (x2.d_2) completion);
        this.holder = holder;
        this.message = message;
        this.color = color;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new StorageStateTextUpdate(this.holder, this.message, this.color, (x2.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        StorageStateTextUpdate update = (StorageStateTextUpdate) (Object) create((p3.g0_2) p1, (x2.d_2) p2);
        u2.p_2 unit = u2.p_2.a;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        u2.a_2.c($result);
        this.holder.statusView.setText(this.message);
        this.holder.statusView.setTextColor(this.color.c);
        return u2.p_2.a;
    }
}
