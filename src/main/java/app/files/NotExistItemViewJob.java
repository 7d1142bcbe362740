package app.files;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.DownloadTask;
import app.fileimport.StorageInfo;
import app.text.TextDecoder;
import database.MmEntity;

import p3.m1_2;
import p3.w0_2;

@z2.e_2(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setNotExistItemView$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {609}, m = "invokeSuspend")
public final class NotExistItemViewJob extends z2.i_2 implements f3.p_2 {
    public int label;
    public final MmEntity model;
    public final String name;
    public final DownloadListAdapter adapter;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public NotExistItemViewJob(MmEntity model, String name, DownloadListAdapter adapter,
                               DownloadListAdapter.DownloadViewHolder holder, x2.d_2<? super NotExistItemViewJob> completion) {
        super(2, (x2.d_2) completion);
        this.model = model;
        this.name = name;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new NotExistItemViewJob(this.model, this.name, this.adapter, this.holder, (x2.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NotExistItemViewJob) (Object) create((p3.g0_2) p1, (x2.d_2) p2)).invokeSuspend(u2.p_2.a);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        y2.a_2 suspended = y2.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(TextDecoder.decode(""));
            }
            u2.a_2.c($result);
        } else {
            u2.a_2.c($result);
            DownloadTask e_ = new DownloadTask(this.model.fileId, this.name, this.model.fileKey);
            FragmentActivity activity = this.adapter.activity;
            StorageInfo helper =
                    new StorageInfo(activity);
            long primaryMb = helper.getPrimaryFreeMb();
            long temp = 200L;
            // Use external storage only when the primary one lacks room and the external one has it, with a margin
            boolean useExternal = primaryMb + temp < this.model.requiredSpace
                    && helper.getExternalFreeMb() > this.model.requiredSpace + temp;
            e_.flag = useExternal ? 1 : 0;
            e_.destination = this.model.destination;
            w0_2 mainVal = p3.o0_2.a;
            m1_2 mainVal2 = u3.n_2.a;
            ItemViewBinder binder = new ItemViewBinder(this.model, this.holder, this.adapter, e_, null);
            this.label = 1;
            if (p3.f_2.h(mainVal2, binder, this) == suspended) {
                return suspended;
            }
        }
        return u2.p_2.a;
    }
}
