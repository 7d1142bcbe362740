/*
 * Once the user confirms, starts a background removal of the record shown in a given row, shows a
 * short toast and closes the bottom sheet it holds. Cancelling does nothing.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveHighlightTask;
import app.video.VideoSharedViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Launches removal of the item at the holder's position once the dialog is confirmed.
 */
public final class VideoHighlightDeleteListener implements DialogHelper.DialogCallback {
    public final VideoHighlightAdapter.OptionsViewHolder holder;
    public final VideoSharedViewModel viewModel;
    public final Context context;
    public final BottomSheetDialog dialog;

    public VideoHighlightDeleteListener(VideoHighlightAdapter.OptionsViewHolder holder, VideoSharedViewModel viewModel, Context context, BottomSheetDialog dialog) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onPositive(DialogInterface dialogInterface) {
        VideoSharedViewModel viewModel = this.viewModel;
        // The position is read when the user confirms, not when the listener was built, so a row
        // that moved since the sheet opened resolves to its current index; an unbound holder gives
        // RecyclerView.NO_POSITION, which is -1.
        int position = holder.getBindingAdapterPosition();
        Objects.requireNonNull(viewModel);
        // Launched in a new scope on the IO dispatcher and not awaited, so the toast and the
        // dismissal below run without waiting for the removal to finish.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveHighlightTask(viewModel, position, null));
        Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Does not dismiss the bottom sheet.
     */
    @Override
    public void onNegative(DialogInterface dialogInterface) {
        // No action on cancel
    }
}
