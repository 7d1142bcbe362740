/*
 * Routes a long press either to the audio note bottom sheet or to the edit callback of a video
 * highlight options row; AudioNoteAdapter installs it in mode 0.
 */
package app.files;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.AudioSharedViewModel;

/**
 * Long-click listener shared by two view holder types; the mode selects the action.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * In mode 0 param1 is the Context and param2 the AudioSharedViewModel; in any other mode
     * param1 is an OptionCallback and param2 is not read.
     */
    public final Object param1;
    public final Object param2;
    public final int mode;

    public LongClickHandler(RecyclerView.ViewHolder holder, Object param1, Object param2, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public boolean onLongClick(View view) {
        // Every mode other than 0 takes the highlight branch, and a holder of the wrong type for
        // the mode throws ClassCastException; returning true consumes the press.
        switch (mode) {
            case 0:
                AudioNoteAdapter.ItemViewHolder.showSheetFromLongClick((AudioNoteAdapter.ItemViewHolder) holder,
                    (Context) param1, (AudioSharedViewModel) param2);
                return true;
            default:
                RecyclerView.ViewHolder optHolder = (VideoHighlightAdapter.OptionsViewHolder) holder;
                VideoHighlightAdapter.OptionCallback callback = (VideoHighlightAdapter.OptionCallback) param1;
                optHolder.getBindingAdapterPosition();
                callback.onEdit();
                return true;
        }
    }
}
