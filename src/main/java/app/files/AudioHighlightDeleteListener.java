/*
 * Handles confirmation of deleting an audio highlight. When the user confirms, it reads the row's
 * current adapter position and starts a RemoveHighlightJob on the IO dispatcher, in a new
 * coroutine scope, to remove that entry from the shared audio view model. It then shows a short
 * toast and dismisses the bottom sheet. ClickDispatcher builds this listener for kind 0 and passes
 * it to DialogHelper.showExitAlert.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveHighlightJob;
import app.video.AudioSharedViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AudioHighlightDeleteListener implements DialogHelper.DialogCallback {
    public final AudioHighlightAdapter.ItemViewHolder owner;
    public final AudioSharedViewModel items;
    public final Context context;
    public final BottomSheetDialog dialog;

    public AudioHighlightDeleteListener(AudioHighlightAdapter.ItemViewHolder owner, AudioSharedViewModel items,
                                 Context context, BottomSheetDialog dialog) {
        this.owner = owner;
        this.items = items;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onPositive(DialogInterface dlg) {
        AudioSharedViewModel items = this.items;
        // The position is read when the user confirms, not when the listener is built, so it
        // reflects any shifts in the list since the sheet opened. It is RecyclerView.NO_POSITION
        // (-1) if the row is no longer bound.
        int position = owner.getBindingAdapterPosition();
        // Remove the entry in the background
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveHighlightJob(items, position, null));
        // The toast and dismissal run right away on the calling thread. They do not wait for the
        // launched removal job, which runs in its own scope.
        Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Cancelling leaves the item and the sheet untouched.
     */
    @Override
    public void onNegative(DialogInterface dlg) {
    }
}
