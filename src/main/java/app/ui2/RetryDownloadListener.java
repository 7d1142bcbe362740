/*
 * Dialog callback behind DownloadCallback's retry notices: the positive button starts
 * ResolveItemAction again for the same item on the IO dispatcher and then closes the dialog, while
 * the negative button only closes it.
 */
package app.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.content.DialogInterface;

import com.jalvelin.balasplayer.otp.SearchFragment;

import app.crypto.DialogHelper;
import database.DownloadInfo;

import org.jetbrains.annotations.Nullable;

public final class RetryDownloadListener implements DialogHelper.DialogCallback {
   public final SearchFragment fragment;
   public final DownloadInfo downloadInfo;

   @Override
   public void onPositive(@Nullable DialogInterface dialogInterface) {
      // Runs the lookup again in a new coroutine scope
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolveItemAction(this.fragment, this.downloadInfo, null));
      // The relaunch happens before the null check, so the retry still starts even when no dialog
      // interface is passed.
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

   /**
    * Holds the fragment and item that the relaunched lookup needs.
    */
   public RetryDownloadListener(SearchFragment fragment, DownloadInfo downloadInfo) {
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
   }
}
