package app.files;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.store.DataStore;

@z2.e_2(
        c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$deleteDownloadedItem$1",
        f = "FilesOfProductFilesRecyclerViewAdapter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteItemCoroutine extends z2.i_2 implements f3.p_2 {
    public final FileListOwner owner;
    public final int position;

    public DeleteItemCoroutine(FileListOwner parent, int position, x2.d_2<? super DeleteItemCoroutine> completion) {
        super(2, (x2.d_2) completion);
        this.owner = parent;
        this.position = position;
    }

    @Override
    @NotNull
    public x2.d_2<u2.p_2> create(
            @Nullable Object value,
            @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) (new DeleteItemCoroutine(owner, position, (x2.d_2) completion));
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        u2.a_2.c($result);
        DataStore.getInstance(owner.activity).downloadDao().deleteById(position);
        return u2.p_2.a;
    }

    @Override
    public final Object invoke(Object p1, @Nullable Object p2) {
        return ((DeleteItemCoroutine) (Object) create((p3.g0_2) p1, (x2.d_2) p2)).invokeSuspend(u2.p_2.a);
    }
}
