package app.files;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import app.ui3.TouchEffects;
import database.CardItem;
import database.XorDecoder;
import debug.DebugLog;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
   @NotNull
   public final Context context;
   @NotNull
   public final List<CardItem> items;
   @Nullable
   public CardClickListener clickListener;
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
      u0.a_2.e(parent, DebugLog.decode(""));
      View view = LayoutInflater.from(this.context).inflate(2131558614, parent, false);
      u0.a_2.d(view, XorDecoder.decode(""));
      return new CardViewHolder(view);
   }

   public void onBindViewHolder(@NotNull CardViewHolder holder, int position) {
      u0.a_2.e(holder, DebugLog.decode(""));
      CardItem item = this.items.get(position);
      holder.titleView.setText(item.title);

      // lazily creates the shared image loader instance
      if (n2.s_2.a_6 == null) {
         synchronized (n2.s_2.class) {
            if (n2.s_2.a_6 == null) {
               Context providerContext = PicassoProvider.a;
               if (providerContext == null) {
                  throw new IllegalStateException("");
               }
               Context applicationContext = providerContext.getApplicationContext();
               n2.r_2 source = new n2.r_2(applicationContext);
               n2.n_2 cache = new n2.n_2(applicationContext);
               n2.u_2 executor = new n2.u_2();
               n2.s_2.e_2 transformer = n2.s_2.e_2.a;
               n2.z_2 stats = new n2.z_2(cache);
               n2.i_2 dispatcher = new n2.i_2(applicationContext, executor, n2.s_2.a_5, source, cache, stats);
               n2.s_2.a_6 = new n2.s_2(applicationContext, dispatcher, cache, transformer, stats);
            }
         }
      }
      n2.s_2 instance = n2.s_2.a_6;
      String url = item.imageUrl;
      Objects.requireNonNull(instance);
      n2.w_2 request;
      if (url == null) {
         request = new n2.w_2(instance, null);
      } else {
         if (url.trim().length() == 0) {
            throw new IllegalArgumentException("");
         }
         Uri uri = Uri.parse(url);
         request = new n2.w_2(instance, uri);
      }
      request.a(holder.imageView, null);

      this.imageLoader.attachCardTouchEffect(this.context, holder.cardView);
      CardClickListener it = this.clickListener;
      if (it != null) {
         u0.k_2.d("");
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

      public CardViewHolder(@NotNull View view) {
         super(view);
         DebugLog.decode("");

         View found = view.findViewById(2131362662);
         u0.a_2.d(found, u0.k_2.d(""));
         this.titleView = (TextView) found;
         found = view.findViewById(2131362661);
         u0.a_2.d(found, DebugLog.decode(""));
         this.imageView = (ImageView) found;
         found = view.findViewById(2131362655);
         u0.a_2.d(found, u0.k_2.d(""));
         this.cardView = (CardView) found;
      }
   }

   public interface CardClickListener {
      void onItemClick(@NotNull CardItem item);
   }
}
