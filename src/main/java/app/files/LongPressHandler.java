/*
 * Long-press listener that works like LongPressDispatcher but with other targets. Kind 0 treats
 * first as a Context and second as the shared audio view model and opens the audio highlight row's
 * sheet. Any other kind treats the holder as a video note row and first as its confirm callback,
 * whose onConfirm is called. Both branches return true.
 */
package app.files;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.AudioSharedViewModel;

public final class LongPressHandler implements View.OnLongClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object first;
    public final Object second;

    public LongPressHandler(RecyclerView.ViewHolder holder, Object first, Object second,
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
                Context context = (Context) this.first;
                AudioSharedViewModel items = (AudioSharedViewModel) second;
                AudioHighlightAdapter.ItemViewHolder.openSheet(holder, context, items);
                return true;
            }
            // second is not read in this branch, so callers may pass any value for it.
            default: {
                VideoNoteAdapter.FileViewHolder holder = (VideoNoteAdapter.FileViewHolder) this.holder;
                VideoNoteAdapter.ConfirmCallback confirm = (VideoNoteAdapter.ConfirmCallback) this.first;
                holder.getBindingAdapterPosition();
                confirm.onConfirm();
                return true;
            }
        }
    }
}
