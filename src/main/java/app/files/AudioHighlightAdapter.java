/*
 * Shows TimedRecord items as rows with a label, a start text and an end text. Each bind wires the
 * row's handlers to the item and to the shared AudioSharedViewModel. A click on the menu button
 * runs ActionClickListener with code 4, and a long press runs LongPressHandler. A click on the
 * icon goes through DispatchClickListener kind 0, which opens a bottom sheet with cancel, copy and
 * delete buttons.
 */
package app.files;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.TimedRecord;
import app.ui3.TouchEffects;
import app.ui.DialogActionClickListener;
import app.ui2.ActionClickListener;
import app.ui2.DismissClickListener;
import app.video.AudioSharedViewModel;

import java.util.List;

public final class AudioHighlightAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as given; getItemCount and onBindViewHolder read it directly.
     */
    public final List<TimedRecord> items;
    public final Context context;
    public final TouchEffects touchEffects;
    public final AudioSharedViewModel listener;

    public AudioHighlightAdapter(List<TimedRecord> items, Context context, AudioSharedViewModel listener) {
        super();
        // One TouchEffects instance serves every row this adapter binds.
        this.touchEffects = new TouchEffects();
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve, with attach set to false because
        // RecyclerView adds the view itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder vh = (ItemViewHolder) holder;
        final TimedRecord item = items.get(position);

        vh.titleView.setText(item.label);
        vh.subtitleView.setText(item.getStartText());
        vh.sizeView.setText(item.getEndText());

        // Handlers are set again on each bind because holders are recycled across items, and each
        // listener captures the current item.
        vh.menuButton.setOnClickListener(new ActionClickListener(this.listener, item, 4));
        vh.menuButton.setOnLongClickListener(new LongPressHandler(vh, this.context, this.listener, 0));
        // The arguments are data, context, target and kind, so the holder is the data, the view
        // model is the target, and kind 0 leads to openSheetCopy.
        vh.iconView.setOnClickListener(new DispatchClickListener(vh, this.context, this.listener, 0));
        this.touchEffects.attachConsumingTouchEffect(this.context, vh.menuButton);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View menuButton;
        public final TextView titleView;
        public final ImageView iconView;
        public final TextView subtitleView;
        public final TextView sizeView;

        public ItemViewHolder(@NonNull View v) {
            super(v);
            titleView = v.findViewById(R.id.tvTitle);
            subtitleView = v.findViewById(R.id.tvSubTitle);
            sizeView = v.findViewById(R.id.tvSize);
            iconView = v.findViewById(R.id.ivStatus);
            menuButton = v.findViewById(R.id.btnMenu);
        }


        /**
         * Builds a new dialog on each call; the layout is inflated without a root because it has
         * no parent until setContentView.
         */
        private void showOptionsSheet(Context context, AudioSharedViewModel listener) {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_list_actions, null);
            dialog.setContentView(content);

            Button closeButton = content.findViewById(R.id.btnCancel);
            Button copyButton = content.findViewById(R.id.btnCopy);
            Button deleteButton = content.findViewById(R.id.btnDelete);

            closeButton.setOnClickListener(new DismissClickListener(dialog, 1));
            // Copy and delete both receive the dialog, along with this holder, and ClickDispatcher
            // also receives the view model.
            copyButton.setOnClickListener(new ClickDispatcher(this, context, listener, dialog, 0));
            deleteButton.setOnClickListener(new DialogActionClickListener(this, listener, dialog, 1));

            // Dismissing then slides the sheet down instead of removing it at once.
            dialog.setDismissWithAnimation(true);
            dialog.show();
        }

        /**
         * openSheet and openSheetCopy do the same thing; both give listener classes a static way
         * in to the private sheet builder.
         */
        public static void openSheet(ItemViewHolder vh, Context context, AudioSharedViewModel listener) {
            vh.showOptionsSheet(context, listener);
        }

        public static void openSheetCopy(ItemViewHolder vh, Context context, AudioSharedViewModel listener) {
            vh.showOptionsSheet(context, listener);
        }
    }

    public interface ItemActionListener {
        void onFirstAction();

        void onSecondAction();
    }
}
