package app.ui;

import android.content.DialogInterface;

import app.crypto.DialogHelper;

public final class EmptyDialogCallback implements DialogHelper.DialogCallback {
   @Override
   public final void onNegative(DialogInterface dialog) {
   }

   @Override
   public final void onPositive(DialogInterface dialog) {
   }
}
