package app.ui2;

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
      p3.f_2.e(p3.h_2.a(p3.o0_2.a_6), null, 0, new ResolveItemAction(this.fragment, this.downloadInfo, null), 3);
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

   public RetryDownloadListener(SearchFragment fragment, DownloadInfo downloadInfo) {
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
   }
}
