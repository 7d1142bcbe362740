/*
 * One click listener that serves three roles, chosen by kind. Kind 0 opens the sheet of an
 * AudioHighlightAdapter row and kind 1 that of an AudioNoteAdapter row. Any other kind checks
 * download access and shows the matching dialog. data and target are cast per kind, so a
 * mismatched pair throws ClassCastException on click.
 */
package app.files;

import android.content.Context;
import android.view.View;

import database.CatalogueFileEntity;
import database.DownloadSettings;
import app.video.AudioSharedViewModel;
import dialogs.Dialogs;
import app.crypto.DialogHelper.DialogCallback;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object data;
    public final Context context;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                AudioHighlightAdapter.ItemViewHolder.openSheetCopy((AudioHighlightAdapter.ItemViewHolder) this.data, this.context, (AudioSharedViewModel) this.target);
                return;
            case 1:
                AudioNoteAdapter.ItemViewHolder.showSheetFromClick((AudioNoteAdapter.ItemViewHolder) this.data, this.context, (AudioSharedViewModel) this.target);
                return;
            default: {
                DownloadSettings product = (DownloadSettings) this.data;
                Context context = this.context;
                CatalogueFileEntity fileInfo = (CatalogueFileEntity) this.target;
                DialogCallback callback = new DismissConfirmListener();
                // Without perItem, the product decides: not limited shows the access dialog,
                // limited and expired shows the expired dialog, and otherwise the limit is
                // checked. With perItem, the file entity is checked the same way.
                if (!product.perItem) {
                    if (!product.limited) {
                        Dialogs.showAccessDialog(context, callback);
                    } else if (product.expired) {
                        Dialogs.showExpiredDialog(context, callback);
                    } else {
                        String remaining = product.limit;
                        // parseInt throws NumberFormatException on a non-numeric string; with "0"
                        // the limit dialog opens, and with "5" nothing is shown.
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

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public DispatchClickListener(Object data, Context context, Object target, int kind) {
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.target = target;
    }
}
