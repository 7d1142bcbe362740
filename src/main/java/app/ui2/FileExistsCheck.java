/*
 * Coroutine step that ResolveItemAction runs on the main dispatcher once it knows whether the
 * downloaded item is present. When the shared fileExists flag is true, it marks PlayerApplication
 * as initialized, shows the loading view and sends an access request with the item id and the
 * chosen key. The reply goes to a DownloadCallback that carries the same item, path, download row
 * and group. When the flag is false, it returns without any visible effect.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.view.View;

import binding.SearchBinding;
import app.check.ResultCallbacks;
import com.jalvelin.balasplayer.app.PlayerApplication;
import com.jalvelin.balasplayer.otp.SearchFragment;
import app.data.DownloadTask;
import database.DownloadInfo;
import database.GroupEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "", f = "", l = {}, m = "invokeSuspend")
public final class FileExistsCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   // Key sent with the request: the item's own access key or the group's key, whichever
   // ResolveItemAction chose.
   public final String targetKey;
   public final String pathKey;
   public final boolean useFilePath;
   // Holder that ResolveItemAction fills in before creating this step; only its value at run time
   // matters.
   public final Ref.BooleanRef fileExists;
   public final DownloadInfo downloadInfo;
   public final DownloadTask task;
   public final GroupEntity entity;
   public final SearchFragment fragment;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      // If the resumed result carries a failure, it is rethrown before any UI is touched.
      ResultKt.throwOnFailure($result);
      if (this.fileExists.element) {
         // Set before the request; DownloadCallback resets it to false on non-success outcomes.
         PlayerApplication.initialized = true;
         SearchBinding binding = this.fragment.binding;
         binding.loadingView.setVisibility(View.VISIBLE);
         Context context = this.fragment.requireContext();
         DownloadInfo info = this.downloadInfo;
         ResultCallbacks.request(context, info.id, this.targetKey, new DownloadCallback(this.fragment, info, this.useFilePath, this.pathKey, this.task, this.entity));
      }

      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
      // create copies every captured value into a fresh instance bound to the given completion.
      return (Continuation<Unit>) (Continuation) new FileExistsCheck(this.fileExists, this.fragment, this.downloadInfo, this.targetKey, this.useFilePath, this.pathKey, this.task, this.entity, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // invoke builds a fresh copy and runs it at once; invokeSuspend has no suspension point, so
      // this always finishes and returns Unit.
      FileExistsCheck check = (FileExistsCheck) (Object) create(p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      check.invokeSuspend(unit);
      return unit;
   }

   public FileExistsCheck(Ref.BooleanRef fileExists, SearchFragment fragment, DownloadInfo downloadInfo, String targetKey, boolean useFilePath, String pathKey, DownloadTask task, GroupEntity entity, Continuation<? super FileExistsCheck> completion) {
      super(2, (Continuation) completion);
      this.fileExists = fileExists;
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
      this.targetKey = targetKey;
      this.useFilePath = useFilePath;
      this.pathKey = pathKey;
      this.task = task;
      this.entity = entity;
   }
}
