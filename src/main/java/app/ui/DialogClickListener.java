package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogClickListener implements View.OnClickListener {
   public final int action;
   public final BottomSheetDialog dialog;

   public DialogClickListener(BottomSheetDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Cases 0 and 1 serve PdfActivity's sheets, the others PlayerActivity's
      switch (this.action) {
      case 0:
         this.dialog.dismiss();
         break;
      case 1:
         this.dialog.dismiss();
         break;
      case 2:
         this.dialog.dismiss();
         break;
      default:
         this.dialog.dismiss();
      }
   }
}
