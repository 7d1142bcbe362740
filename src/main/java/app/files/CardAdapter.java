/*
 * Binds CardItem entries to card views with a title and an image that Picasso loads from the
 * item's URL. Each bind also attaches a touch effect and, when a CardClickListener is set, a
 * CardClickHandler that reports the bound item on tap.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui3.TouchEffects;
import database.CardItem;
import database.XorDecoder;
import debug.DebugLog;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
   @NotNull
   public final Context context;
   @NotNull
   public final List<CardItem> items;
   /**
    * Read only during binding, so set it before items are bound; while it is null, binding leaves
    * the card's click listener unchanged.
    */
   @Nullable
   public CardClickListener clickListener;
   /**
    * Supplies only the card touch effect; Picasso does the image loading.
    */
   @NotNull
   public final TouchEffects imageLoader;

   public CardAdapter(@NotNull Context context, @NotNull List<CardItem> items) {
      super();
      DebugLog.decode("");
      XorDecoder.decode("");
      this.context = context;
      this.items = items;
      this.imageLoader = new TouchEffects();
   }

   @NotNull
   public CardViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, DebugLog.decode(""));
      View view = LayoutInflater.from(this.context).inflate(R.layout.layout_card_item, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, XorDecoder.decode(""));
      return new CardViewHolder(view);
   }

   public void onBindViewHolder(@NotNull CardViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, DebugLog.decode(""));
      CardItem item = this.items.get(position);
      holder.titleView.setText(item.title);

      Picasso instance = Picasso.get();
      String url = item.imageUrl;
      Objects.requireNonNull(instance);
      RequestCreator request;
      // A null URL still goes to Picasso as a null Uri, while a blank one such as "   " (trimmed
      // length 0) throws IllegalArgumentException and stops the bind.
      if (url == null) {
         request = instance.load((Uri) null);
      } else {
         if (url.trim().length() == 0) {
            throw new IllegalArgumentException("");
         }
         // Any other string is parsed as given, without trimming.
         Uri uri = Uri.parse(url);
         request = instance.load(uri);
      }
      // No callback is passed, so success or failure of the load is not reported back.
      request.into(holder.imageView, null);

      this.imageLoader.attachCardTouchEffect(this.context, holder.cardView);
      CardClickListener it = this.clickListener;
      // When no listener is set, a recycled card keeps whatever click listener it had from an
      // earlier bind.
      if (it != null) {
         DebugLog.decode("");
         DebugLog.decode("");
         holder.cardView.setOnClickListener(new CardClickHandler(it, holder, item));
      }
   }

   public int getItemCount() {
      return this.items.size();
   }

   public static final class CardViewHolder extends RecyclerView.ViewHolder {
      @NotNull public CardView cardView;
      @NotNull public ImageView imageView;
      @NotNull public TextView titleView;

      /**
       * Each null check throws if an id is missing, and each cast throws if the view has another
       * type, so layout_card_item must provide all three.
       */
      public CardViewHolder(@NotNull View view) {
         super(view);
         DebugLog.decode("");

         View found = view.findViewById(R.id.card_title);
         Intrinsics.checkNotNullExpressionValue(found, DebugLog.decode(""));
         this.titleView = (TextView) found;
         found = view.findViewById(R.id.card_image);
         Intrinsics.checkNotNullExpressionValue(found, DebugLog.decode(""));
         this.imageView = (ImageView) found;
         found = view.findViewById(R.id.card_root);
         Intrinsics.checkNotNullExpressionValue(found, DebugLog.decode(""));
         this.cardView = (CardView) found;
      }
   }

   /**
    * Receives the CardItem captured when the card was bound.
    */
   public interface CardClickListener {
      void onItemClick(@NotNull CardItem item);
   }
}
