/*
 * Dialog callback that closes the dialog on either button and does nothing else; DownloadCallback
 * hands it to the logout alert.
 */
package app.ui2;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

import org.jetbrains.annotations.Nullable;

public final class DismissDialogListener implements DialogHelper.DialogCallback {
   @Override
   public void onPositive(@Nullable DialogInterface dialogInterface) {
      // A null dialog interface is ignored rather than dereferenced.
      if (dialogInterface == null) {
         return;
      }

      dialogInterface.dismiss();
   }

   @Override
   public void onNegative(@Nullable DialogInterface dialogInterface) {
      if (dialogInterface == null) {
         return;
      }

      dialogInterface.dismiss();
   }
}
