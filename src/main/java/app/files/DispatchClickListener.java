package app.files;

import android.content.Context;
import android.view.View;

import database.MmEntity;
import app.entity.ProductEntity;
import app.video.ItemCallback;
import dialogs.Dialogs;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Context context;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FilesAdapter.ItemViewHolder.openSheetCopy((FilesAdapter.ItemViewHolder) this.data, this.context, (ItemCallback) this.target);
                return;
            case 1:
                ItemAdapter.ItemViewHolder.showSheetFromMenu((ItemAdapter.ItemViewHolder) this.data, this.context, (ItemCallback) this.target);
                return;
            default: {
                ProductEntity product = (ProductEntity) this.data;
                Context context = this.context;
                MmEntity fileInfo = (MmEntity) this.target;
                DialogCallback callback = new DialogCallback();
                if (!product.perFile) {
                    if (!product.available) {
                        Dialogs.showAccessDialog(context, callback);
                    } else if (product.expired) {
                        Dialogs.showExpiredDialog(context, callback);
                    } else {
                        String remaining = product.remaining;
                        if (Integer.parseInt(remaining) <= 0) {
                            Dialogs.showLimitReachedDialog(context, callback);
                        }
                    }
                } else if (!fileInfo.available) {
                    Dialogs.showAccessDialog(context, callback);
                } else if (fileInfo.expired) {
                    Dialogs.showExpiredDialog(context, callback);
                } else {
                    String remaining = fileInfo.remaining;
                    if (Integer.parseInt(remaining) <= 0) {
                        Dialogs.showLimitReachedDialog(context, callback);
                    }
                }
                return;
            }
        }
    }

    public DispatchClickListener(Object data, Context context, Object target, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.target = target;
    }
}
