/*
 * Shows one card per DownloadSettings entry with its title and a coloured status line, and passes
 * card taps to a StatusClickListener through MultiClickListener2. The status text and colour come
 * from a chain of checks on the entry's flags and its numeric limit. The checks run in a fixed
 * order, so the first matching state wins. The click listener is a public field that must be
 * assigned before binding, and the items list is kept by reference.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.identity.SignatureBuilder;
import app.security.DeviceSecurityChecker;
import app.ui.MultiClickListener2;
import app.ui3.TouchEffects;
import database.DownloadSettings;
import pdf.TOCExtractor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
   @NotNull
   public final Context context;
   @NotNull
   public final List<DownloadSettings> items;
   public StatusClickListener clickListener;
   /**
    * Used only for the card touch effect, not for image loading.
    */
   @NotNull
   public final TouchEffects imageLoader;

   public StatusAdapter(@NotNull Context context, @NotNull List<? extends DownloadSettings> items) {
      super();
      SignatureBuilder.xorDecode("");
      DeviceSecurityChecker.xorDecodeD("");
      this.context = context;
      // The wildcard list is cast so it can be stored; the adapter only reads from it.
      this.items = (List<DownloadSettings>) items;
      this.imageLoader = new TouchEffects();
   }

   @NotNull
   public StatusViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, DeviceSecurityChecker.xorDecodeD(""));
      View view = LayoutInflater.from(this.context).inflate(R.layout.layout_status_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, SignatureBuilder.xorDecode(""));
      return new StatusViewHolder(view);
   }

   public void onBindViewHolder(@NotNull StatusViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, DeviceSecurityChecker.xorDecodeD(""));
      DownloadSettings item = this.items.get(position);
      holder.titleView.setText(item.title);
      this.imageLoader.attachCardTouchEffect(this.context, holder.cardView);
      TextView statusView = holder.statusView;
      String status;
      int color;
      // Order matters: blocked outranks every other flag, then inactive, then pending, and
      // suspended and revoked are checked only after those, so an entry that is both blocked and
      // pending shows the locked state.
      if (item.blocked) {
         StringDecoder.Companion companion = StringDecoder.Companion;
         status = companion.decode(companion.valueAt(88));
         color = ContextCompat.getColor(this.context, R.color.statusLocked);
      } else if (!item.activated) {
         status = PlatformStrings.getPlatformName();
         DeviceSecurityChecker.xorDecodeD("");
         color = ContextCompat.getColor(this.context, R.color.statusError);
      } else if (item.pending) {
         // The pending text is built from the item itself by PlatformStrings.buildTrackUrl.
         status = PlatformStrings.buildTrackUrl(item);
         Intrinsics.checkNotNullExpressionValue(status, SignatureBuilder.xorDecode(""));
         color = ContextCompat.getColor(this.context, R.color.statusWarning);
      } else if (!item.suspended && !item.revoked) {
         // limit must be a decimal integer string: null fails the check below, and non-numeric
         // text makes Integer.parseInt throw NumberFormatException.
         String daysLeft = item.limit;
         Intrinsics.checkNotNullExpressionValue(daysLeft, SignatureBuilder.xorDecode(""));
         // The limit is tested before the unlimited flag, so an unlimited entry with limit "0" or
         // "-3" still gets the error state.
         if (Integer.parseInt(daysLeft) <= 0) {
            status = PlatformStrings.getPlatformTag();
            DeviceSecurityChecker.xorDecodeD("");
            color = ContextCompat.getColor(this.context, R.color.statusError);
         } else if (item.unlimited) {
            // Ordinals 0, 1 and 3 each select their own decoded text; ordinal 2 and any ordinal
            // above 3 share the fallback text.
            int ordinal = PlatformStrings.platform.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 3) {
                     status = StringDecoder.decode(StringDecoder.valueAt(277));
                  } else {
                     status = StringDecoder.decode(StringDecoder.valueAt(276));
                  }
               } else {
                  status = StringDecoder.decode(StringDecoder.valueAt(275));
               }
            } else {
               status = StringDecoder.decode(StringDecoder.valueAt(274));
            }

            SignatureBuilder.xorDecode("");
            color = ContextCompat.getColor(this.context, R.color.statusOk);
         } else {
            // Limited entries show a message built from the item; for example limit "14" gives the
            // warning colour and "15" the ok colour.
            status = PlatformStrings.buildTrackMessage(item);
            Intrinsics.checkNotNullExpressionValue(status, DeviceSecurityChecker.xorDecodeD(""));
            String remaining = item.limit;
            Intrinsics.checkNotNullExpressionValue(remaining, SignatureBuilder.xorDecode(""));
            // two weeks or less left gets the warning color
            if (Integer.parseInt(remaining) <= 14) {
               color = ContextCompat.getColor(this.context, R.color.statusWarning);
            } else {
               color = ContextCompat.getColor(this.context, R.color.statusOk);
            }
         }
      } else {
         // Reached when suspended or revoked is true.
         status = PlatformStrings.getPlatformVersion();
         DeviceSecurityChecker.xorDecodeD("");
         color = ContextCompat.getColor(this.context, R.color.statusError);
      }

      statusView.setText(status);
      statusView.setTextColor(color);
      // If clickListener is still null, the bind stops with UninitializedPropertyAccessException
      // after the text and colour have been set.
      StatusClickListener currentListener = this.clickListener;
      // the listener has to be assigned before any item is bound
      if (currentListener == null) {
         Intrinsics.throwUninitializedPropertyAccessException(SignatureBuilder.xorDecode(""));
         throw null;
      }
      TOCExtractor.decodeString("");
      TOCExtractor.decodeString("");
      // A new listener is created on each bind, so a recycled card reports its current item.
      holder.cardView.setOnClickListener(new MultiClickListener2(currentListener, holder, item, 1));
   }

   public int getItemCount() {
      return this.items.size();
   }

   public interface StatusClickListener {
      void onItemClick(@NotNull DownloadSettings item);
   }

   public static final class StatusViewHolder extends RecyclerView.ViewHolder {
      @NotNull public final CardView cardView;
      @NotNull public final TextView titleView;
      @NotNull public final TextView statusView;

      /**
       * All three views must exist in layout_status_item with these types, or construction fails
       * on the null check or the cast.
       */
      public StatusViewHolder(@NotNull View view) {
         super(view);
         TOCExtractor.decodeString("");
         View found = view.findViewById(R.id.status_card);
         Intrinsics.checkNotNullExpressionValue(found, TOCExtractor.decodeString(""));
         this.cardView = (CardView) found;
         found = view.findViewById(R.id.status_title);
         Intrinsics.checkNotNullExpressionValue(found, TOCExtractor.decodeString(""));
         this.titleView = (TextView) found;
         found = view.findViewById(R.id.status_text);
         Intrinsics.checkNotNullExpressionValue(found, TOCExtractor.decodeString(""));
         this.statusView = (TextView) found;
      }
   }
}
