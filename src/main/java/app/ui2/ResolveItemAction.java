/*
 * Background coroutine that decides how to open one downloaded item from the search screen. It
 * looks the item up in the download table. If a row with status -3 exists, it builds the local
 * path, checks whether that file or the stored document URI exists, loads the group, picks the
 * access key and switches to the main thread to run FileExistsCheck. Otherwise it loads the group
 * and switches to the main thread to run ShowToastAndNavigate.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.jalvelin.balasplayer.otp.SearchFragment;

import app.imagecache.dao.DownloadDao;
import app.data.DownloadTask;
import database.DownloadInfo;
import database.GroupEntity;
import app.fileimport.FilePaths;
import app.protect.AppContextHolder;
import storage.DataStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


@DebugMetadata(c = "", f = "", l = {166, 189}, m = "invokeSuspend")
public final class ResolveItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // 0 on the first run, 1 after waiting on ShowToastAndNavigate, 2 after waiting on
   // FileExistsCheck; any other value throws.
   public int state;
   public final SearchFragment fragment;
   public final DownloadInfo downloadInfo;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object deferredResult) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.state) {
      case 0:
         ResultKt.throwOnFailure(deferredResult);
         // Database reads happen in this step; RetryDownloadListener launches it on the IO
         // dispatcher.
         DownloadDao dao = DataStore.getDatabase(this.fragment.getContext()).downloadDao();
         DownloadTask task = dao.findDownloadById(Long.valueOf(this.downloadInfo.id));
         // Only a row with status -3 leads to the open path; a missing row or any other status
         // falls through to the toast-and-navigate path.
         if (task != null && task.status == -3) {
            // Local path of the item: base URI, cache key, file name and extension
            String pathKey = (new StringBuilder()).insert(0, task.uri).append(this.fragment.cacheKey).append(this.downloadInfo.fileName).append(this.downloadInfo.getExtension()).toString();
            // useFilePath keeps only the result of the plain-path check; the flag below may still
            // become true through the document check.
            boolean useFilePath = FilePaths.fileExists(pathKey);
            Ref.BooleanRef fileExists = new Ref.BooleanRef();
            fileExists.element = useFilePath;
            // When the built path is missing, the stored uri is checked as a single document; a
            // null DocumentFile counts as absent.
            if (!useFilePath) {
               Uri uri = Uri.parse(task.uri);
               DocumentFile docFile = DocumentFile.fromSingleUri(this.fragment.requireContext(), uri);
               fileExists.element = docFile != null && docFile.exists();
            }

            GroupEntity entity = DataStore.getGroupDatabase(this.fragment.getContext()).groupDao().findGroupById(this.downloadInfo.groupId);
            // Groups with perItemKey send the item's own key; all other groups send the group-wide
            // key.
            String key = entity.perItemKey ? this.downloadInfo.accessKey : entity.accessKey;
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            FileExistsCheck check = new FileExistsCheck(fileExists, this.fragment, this.downloadInfo, key, useFilePath, pathKey, task, entity, null);
            // state is set before withContext so that, if the call suspends, the resumed call
            // enters the branch that only checks the result.
            this.state = 2;
            if (BuildersKt.withContext(mainDispatcher, check, this) == suspended) {
               return suspended;
            }
            return Unit.INSTANCE;
         }

         GroupEntity entity = DataStore.getGroupDatabase(this.fragment.getContext()).groupDao().findGroupById(this.downloadInfo.groupId);
         MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
         ShowToastAndNavigate navigate = new ShowToastAndNavigate(this.fragment, this.downloadInfo, entity, null);
         // Same pattern as above: state 1 marks the navigate step as the one being awaited.
         this.state = 1;
         if (BuildersKt.withContext(mainDispatcher, navigate, this) == suspended) {
            return suspended;
         }
         return Unit.INSTANCE;
      // Resumed after ShowToastAndNavigate; a failure in that step is rethrown here.
      case 1:
         ResultKt.throwOnFailure(deferredResult);
         return Unit.INSTANCE;
      // Resumed after FileExistsCheck, with the same handling.
      case 2:
         ResultKt.throwOnFailure(deferredResult);
         return Unit.INSTANCE;
      default:
         throw new IllegalStateException(AppContextHolder.decode(""));
      }
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ResolveItemAction(this.fragment, this.downloadInfo, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // invoke returns whatever invokeSuspend returns, which may be the suspended marker, unlike
      // the two main-thread steps.
      return ((ResolveItemAction) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   public ResolveItemAction(SearchFragment fragment, DownloadInfo downloadInfo, Continuation<? super ResolveItemAction> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
   }
}
