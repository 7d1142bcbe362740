/*
 * Long-press listener whose behaviour depends on kind. For kind 0 the holder is an audio highlight
 * row and first is its action listener, whose onFirstAction is called. For any other kind the
 * holder is a video highlight options row, first is a Context and second is the shared video view
 * model, and showMenu opens a menu for the row. Both branches return true, so the long press
 * counts as handled.
 */
package app.files;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoSharedViewModel;

public final class LongPressDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * What this holds depends on kind. second is read only in the default branch.
     */
    public final Object first;
    public final Object second;

    public LongPressDispatcher(RecyclerView.ViewHolder holder, Object first, Object second,
                               int kind) {
        this.kind = kind;
        this.holder = holder;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                AudioHighlightAdapter.ItemViewHolder holder = (AudioHighlightAdapter.ItemViewHolder) this.holder;
                AudioHighlightAdapter.ItemActionListener listener = (AudioHighlightAdapter.ItemActionListener) this.first;
                holder.getBindingAdapterPosition();
                listener.onFirstAction();
                return true;
            }
            default: {
                VideoHighlightAdapter.OptionsViewHolder holder = (VideoHighlightAdapter.OptionsViewHolder) this.holder;
                Context context = (Context) this.first;
                VideoSharedViewModel sharedViewModel = (VideoSharedViewModel) second;
                VideoHighlightAdapter.OptionsViewHolder.showMenu(holder, context, sharedViewModel);
                return true;
            }
        }
    }
}
