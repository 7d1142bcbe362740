/*
 * Tap handler that CardAdapter installs on each card; it passes the item captured at bind time to
 * the adapter's CardClickListener.
 */
package app.files;

import android.view.View;

import database.CardItem;
import debug.DebugLog;

import kotlin.jvm.internal.Intrinsics;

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
      Intrinsics.checkNotNullParameter(this.listener, DebugLog.decode(""));
      Intrinsics.checkNotNullParameter(this.holder, DebugLog.decode(""));
      Intrinsics.checkNotNullParameter(this.item, DebugLog.decode(""));
      holder.getBindingAdapterPosition();
      // The listener gets the item stored at bind time rather than one looked up by the current
      // position, so a list changed without rebinding still reports the original item.
      this.listener.onItemClick(this.item);
   }
}
