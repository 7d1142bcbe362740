package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveNoteJob;
import app.video.VideoViewModel;

import java.util.Objects;

public final class DialogOptionListener implements DialogHelper.DialogCallback {

   public final ItemAdapter.ItemViewHolder holder;
   public final VideoViewModel viewModel;
   public final Context context;
   public final BottomSheetDialog dialog;

   public DialogOptionListener(ItemAdapter.ItemViewHolder holder, VideoViewModel viewModel, Context context, BottomSheetDialog dialog) {
      this.holder = holder;
      this.viewModel = viewModel;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public void onPositive(DialogInterface dialog) {
      VideoViewModel vm = viewModel;
      int position = holder.getBindingAdapterPosition();
      Objects.requireNonNull(vm);
      // removes the entry at this position in the background
      p3.f_2.e(p3.h_2.a(p3.o0_2.a_6), null, 0, new RemoveNoteJob(vm, position, null), 3);

      Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();

      this.dialog.dismiss();
   }

   @Override
   public void onNegative(DialogInterface dialog) {
   }
}
