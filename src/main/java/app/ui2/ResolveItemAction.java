package app.ui2;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.jalvelin.balasplayer.otp.SearchFragment;

import app.imagecache.dao.DownloadDao;
import app.data.DownloadTask;
import database.DownloadInfo;
import database.GroupEntity;
import app.fileimport.TextUtils2;
import app.protect.AppContextHolder;
import storage.DataStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.m1_2;

@z2.e_2(c = "", f = "", l = {166, 189}, m = "invokeSuspend")
public final class ResolveItemAction extends z2.i_2 implements f3.p_2 {
   public int state;
   public final SearchFragment fragment;
   public final DownloadInfo downloadInfo;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object deferredResult) {
      y2.a_2 suspended = y2.a_2.COROUTINE_SUSPENDED;
      switch (this.state) {
      case 0:
         u2.a_2.c(deferredResult);
         DownloadDao dao = DataStore.getDatabase(this.fragment.getContext()).downloadDao();
         DownloadTask task = dao.findDownloadById(Long.valueOf(this.downloadInfo.id));
         if (task != null && task.status == -3) {
            // Local path of the item: base URI, cache key, file name and extension
            String pathKey = (new StringBuilder()).insert(0, task.uri).append(this.fragment.cacheKey).append((Object) this.downloadInfo.fileName).append((Object) this.downloadInfo.getExtension()).toString();
            boolean useFilePath = TextUtils2.fileExists(pathKey);
            g3.v_2 navState = new g3.v_2();
            navState.a = useFilePath;
            if (!useFilePath) {
               Uri uri = Uri.parse(task.uri);
               DocumentFile docFile = DocumentFile.fromSingleUri(this.fragment.requireContext(), uri);
               navState.a = docFile != null && docFile.exists();
            }

            GroupEntity entity = DataStore.getGroupDatabase(this.fragment.getContext()).groupDao().findGroupById(this.downloadInfo.groupId);
            String key = entity.perItemKey ? this.downloadInfo.accessKey : entity.accessKey;
            p3.w0_2 dispatcher = p3.o0_2.a;
            m1_2 mainDispatcher = u3.n_2.a;
            FileExistsCheck check = new FileExistsCheck(navState, this.fragment, this.downloadInfo, key, useFilePath, pathKey, task, entity, null);
            this.state = 2;
            if (p3.f_2.h(mainDispatcher, check, this) == suspended) {
               return suspended;
            }
            return u2.p_2.a;
         }

         GroupEntity entity = DataStore.getGroupDatabase(this.fragment.getContext()).groupDao().findGroupById(this.downloadInfo.groupId);
         p3.w0_2 dispatcher = p3.o0_2.a;
         m1_2 mainDispatcher = u3.n_2.a;
         ShowToastAndNavigate navigate = new ShowToastAndNavigate(this.fragment, this.downloadInfo, entity, null);
         this.state = 1;
         if (p3.f_2.h(mainDispatcher, navigate, this) == suspended) {
            return suspended;
         }
         return u2.p_2.a;
      case 1:
         u2.a_2.c(deferredResult);
         return u2.p_2.a;
      case 2:
         u2.a_2.c(deferredResult);
         return u2.p_2.a;
      default:
         throw new IllegalStateException(AppContextHolder.decode(""));
      }
   }

   @Override
   @NotNull
   public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
      return (x2.d_2<u2.p_2>) (x2.d_2) new ResolveItemAction(this.fragment, this.downloadInfo, (x2.d_2) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ResolveItemAction) create(p1, (x2.d_2) p2)).invokeSuspend(u2.p_2.a);
   }

   public ResolveItemAction(SearchFragment fragment, DownloadInfo downloadInfo, x2.d_2<? super ResolveItemAction> completion) {
      super(2, (x2.d_2) completion);
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
   }
}
