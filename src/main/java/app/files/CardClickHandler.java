package app.files;

import android.view.View;

import database.CardItem;
import debug.DebugLog;

public final class CardClickHandler implements View.OnClickListener {
   public final CardAdapter.CardClickListener listener;
   public final CardAdapter.CardViewHolder holder;
   public final CardItem item;

   public CardClickHandler(CardAdapter.CardClickListener listener, CardAdapter.CardViewHolder holder, CardItem item) {
      this.listener = listener;
      this.holder = holder;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      u0.a_2.e(this.listener, u0.k_2.d(""));
      u0.a_2.e(this.holder, DebugLog.decode(""));
      u0.a_2.e(this.item, u0.k_2.d(""));
      holder.getBindingAdapterPosition();
      this.listener.onItemClick(this.item);
   }
}
