/*
 * Routes a long press either to an audio note edit callback or to the options of a video note file
 * row, with the holder and two untyped parameters cast to match.
 */
package app.files;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoSharedViewModel;

/**
 * Long-click listener shared by two view holder types; the mode selects the action.
 */
public final class ItemLongClickHandler implements View.OnLongClickListener {
   public final RecyclerView.ViewHolder holder;
   /**
    * Their types depend on mode: in mode 0 param1 is an ItemActionListener and param2 is not read;
    * otherwise param1 is a Context and param2 a VideoSharedViewModel.
    */
   public final Object param1;
   public final Object param2;
   public final int mode;

   public ItemLongClickHandler(RecyclerView.ViewHolder holder, Object param1, Object param2, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.param1 = param1;
      this.param2 = param2;
   }

   @Override
   public boolean onLongClick(View v) {
      // A mode that does not match the holder's type fails with ClassCastException. Both branches
      // return true, marking the long press as consumed.
      switch (mode) {
         case 0: {
            RecyclerView.ViewHolder itemHolder = (AudioNoteAdapter.ItemViewHolder) holder;
            AudioNoteAdapter.ItemActionListener actionListener = (AudioNoteAdapter.ItemActionListener) param1;
            itemHolder.getBindingAdapterPosition();
            actionListener.onEditClick();
            return true;
         }
         default:
            VideoNoteAdapter.FileViewHolder.openOptions((VideoNoteAdapter.FileViewHolder) holder,
                (Context) param1, (VideoSharedViewModel) param2);
            return true;
      }
   }
}
