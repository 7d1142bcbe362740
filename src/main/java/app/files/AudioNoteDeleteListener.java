/*
 * Handles the confirm step of deleting an audio note: on a positive answer it removes the note at
 * the holder's current position through a background job, shows a short toast and closes the
 * options bottom sheet.
 */
package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveNoteJob;
import app.video.AudioSharedViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AudioNoteDeleteListener implements DialogHelper.DialogCallback {

   public final AudioNoteAdapter.ItemViewHolder holder;
   public final AudioSharedViewModel viewModel;
   public final Context context;
   public final BottomSheetDialog dialog;

   public AudioNoteDeleteListener(AudioNoteAdapter.ItemViewHolder holder, AudioSharedViewModel viewModel, Context context, BottomSheetDialog dialog) {
      this.holder = holder;
      this.viewModel = viewModel;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public void onPositive(DialogInterface dialog) {
      AudioSharedViewModel vm = viewModel;
      // The position is read when the user confirms, not when the sheet opened; an unbound holder
      // yields RecyclerView.NO_POSITION, which is passed on as is.
      int position = holder.getBindingAdapterPosition();
      Objects.requireNonNull(vm);
      // removes the entry at this position in the background
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveNoteJob(vm, position, null));

      // The job runs on the IO dispatcher in a scope created for this call and is not awaited, so
      // the toast and dismiss happen right away.
      Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();

      // Closes the bottom sheet given to the constructor, not the dialog passed to this callback.
      this.dialog.dismiss();
   }

   /**
    * Nothing happens here, so the bottom sheet is left as it is.
    */
   @Override
   public void onNegative(DialogInterface dialog) {
   }
}
