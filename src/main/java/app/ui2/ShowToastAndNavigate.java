/*
 * Main-thread step that ResolveItemAction runs when the item has no download row with status -3.
 * It shows a short toast whose text depends on the current platform value, then navigates from the
 * search fragment to a detail destination built from group and item fields. It has no suspension
 * point, so invoke runs it to completion at once.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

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

@DebugMetadata(c = "", f = "", l = {}, m = "invokeSuspend")
public final class ShowToastAndNavigate extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GroupEntity entity;
   public final DownloadInfo downloadInfo;
   public final SearchFragment fragment;

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      ResultKt.throwOnFailure($result);
      Toast toast;
      // The text is chosen by the platform ordinal: 0, 1 and 3 each have their own string, while 2
      // and any other ordinal share the default one.
      switch (PlatformStrings.platform.ordinal()) {
      case 0:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(170)), Toast.LENGTH_SHORT);
         toast.show();
         break;
      case 1:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(171)), Toast.LENGTH_SHORT);
         toast.show();
         break;
      case 2:
      default:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(173)), Toast.LENGTH_SHORT);
         toast.show();
         break;
      case 3:
         toast = Toast.makeText(this.fragment.getContext(), StringDecoder.decryptKeyed(StringDecoder.formatIndex(172)), Toast.LENGTH_SHORT);
         toast.show();
      }

      // These five values become the navigation arguments, in the order the DetailDirections
      // constructor takes them.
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
      // findNavController throws if the fragment has no navigation controller, so this step needs
      // the fragment to sit inside a navigation host.
      FragmentKt.findNavController(this.fragment).navigate(directions);
      return Unit.INSTANCE;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
      // create carries the three captured values over into a new instance.
      return (Continuation<Unit>) (Continuation) new ShowToastAndNavigate(this.fragment, this.downloadInfo, this.entity, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // As in FileExistsCheck, invoke discards the step's return value and yields Unit.
      ShowToastAndNavigate action = (ShowToastAndNavigate) (Object) create(p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   public ShowToastAndNavigate(SearchFragment fragment, DownloadInfo downloadInfo, GroupEntity entity, Continuation<? super ShowToastAndNavigate> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.downloadInfo = downloadInfo;
      this.entity = entity;
   }
}
