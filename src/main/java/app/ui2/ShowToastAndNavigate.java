package app.ui2;

import android.widget.Toast;

import androidx.navigation.fragment.FragmentKt;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;
import com.jalvelin.balasplayer.otp.SearchFragment;

import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import database.DownloadInfo;
import database.GroupEntity;
import debug.DebugLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@z2.e_2(c = "", f = "", l = {}, m = "invokeSuspend")
public final class ShowToastAndNavigate extends z2.i_2 implements f3.p_2 {
   public final GroupEntity entity;
   public final DownloadInfo downloadInfo;
   public final SearchFragment fragment;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      u2.a_2.c($result);
      Toast toast;
      switch (PlatformStrings.platform.ordinal()) {
      case 0:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(170)), 0);
         toast.show();
         break;
      case 1:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(171)), 0);
         toast.show();
         break;
      case 2:
      default:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(173)), 0);
         toast.show();
         break;
      case 3:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(172)), 0);
         toast.show();
      }

      long groupId = this.downloadInfo.groupId;
      String name = this.entity.name;
      String description = this.entity.description;
      String extraText = this.downloadInfo.extraText;
      String accessKey = this.entity.accessKey;
      DebugLog.decodeText("");
      EnvironmentChecker.xorDecode("");
      DebugLog.decodeText("");
      EnvironmentChecker.xorDecode("");
      DetailDirections directions = new DetailDirections(groupId, name, description, extraText, accessKey);
      FragmentKt.findNavController(this.fragment).navigate(directions);
      return u2.p_2.a;
   }

   @Override
   @NotNull
   public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
      return (x2.d_2<u2.p_2>) (x2.d_2) new ShowToastAndNavigate(this.fragment, this.downloadInfo, this.entity, (x2.d_2) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ShowToastAndNavigate action = (ShowToastAndNavigate) create(p1, (x2.d_2) p2);
      u2.p_2 unit = u2.p_2.a;
      action.invokeSuspend(unit);
      return unit;
   }

   public ShowToastAndNavigate(SearchFragment fragment, DownloadInfo downloadInfo, GroupEntity entity, x2.d_2<? super ShowToastAndNavigate> completion) {
      super(2, (x2.d_2) completion);
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
      this.entity = entity;
   }
}
