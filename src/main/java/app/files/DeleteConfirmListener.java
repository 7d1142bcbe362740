package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveHighlightJob;
import app.video.VideoHighlightStore;

public final class DeleteConfirmListener implements DialogHelper.DialogCallback {
    public final FilesAdapter.ItemViewHolder owner;
    public final VideoHighlightStore items;
    public final Context context;
    public final BottomSheetDialog dialog;

    public DeleteConfirmListener(FilesAdapter.ItemViewHolder owner, VideoHighlightStore items,
                                 Context context, BottomSheetDialog dialog) {
        this.owner = owner;
        this.items = items;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onPositive(DialogInterface dlg) {
        VideoHighlightStore items = this.items;
        int position = owner.getBindingAdapterPosition();
        // Remove the entry in the background
        p3.f_2.e(p3.h_2.a(p3.o0_2.a_6), null, 0, new RemoveHighlightJob(items, position, null), 3);
        Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dlg) {
    }
}
