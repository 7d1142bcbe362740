package app.ui2;

import android.content.Context;

import bindings.SearchBinding;
import app.check.ResultCallbacks;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.otp.SearchFragment;
import app.data.DownloadTask;
import database.DownloadInfo;
import database.GroupEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@z2.e_2(c = "", f = "", l = {}, m = "invokeSuspend")
public final class FileExistsCheck extends z2.i_2 implements f3.p_2 {
   public final String targetKey;
   public final String pathKey;
   public final boolean useFilePath;
   public final g3.v_2 navState;
   public final DownloadInfo downloadInfo;
   public final DownloadTask task;
   public final GroupEntity entity;
   public final SearchFragment fragment;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      u2.a_2.c($result);
      if (this.navState.a) {
         PlayerApplication.initialized = true;
         SearchBinding binding = this.fragment.binding;
         binding.loadingView.setVisibility(0);
         Context context = this.fragment.requireContext();
         DownloadInfo info = this.downloadInfo;
         ResultCallbacks.request(context, info.id, this.targetKey, new DownloadCallback(this.fragment, info, this.useFilePath, this.pathKey, this.task, this.entity));
      }

      return u2.p_2.a;
   }

   @Override
   @NotNull
   public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
      return (x2.d_2<u2.p_2>) (x2.d_2) new FileExistsCheck(this.navState, this.fragment, this.downloadInfo, this.targetKey, this.useFilePath, this.pathKey, this.task, this.entity, (x2.d_2) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      FileExistsCheck check = (FileExistsCheck) create(p1, (x2.d_2) p2);
      u2.p_2 unit = u2.p_2.a;
      check.invokeSuspend(unit);
      return unit;
   }

   public FileExistsCheck(g3.v_2 navState, SearchFragment fragment, DownloadInfo downloadInfo, String targetKey, boolean useFilePath, String pathKey, DownloadTask task, GroupEntity entity, x2.d_2<? super FileExistsCheck> completion) {
      super(2, (x2.d_2) completion);
      this.navState = navState;
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
      this.targetKey = targetKey;
      this.useFilePath = useFilePath;
      this.pathKey = pathKey;
      this.task = task;
      this.entity = entity;
   }
}
