/*
 * Shows a list of audio notes, each row giving the note's formatted position and its text, and
 * wires row interactions to the shared AudioSharedViewModel. A row tap and an icon tap go to
 * listener objects built at bind time. A long press goes through LongClickHandler in mode 0 back
 * into the holder, which opens a bottom sheet with delete, select and cancel buttons. The adapter
 * keeps the caller's list by reference, so changes to that list reach the screen only after the
 * adapter is notified.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.data.NoteRecord;
import app.ui.DialogActionClickListener;
import app.ui2.DismissClickListener;
import app.ui3.TouchEffects;
import app.video.AudioSharedViewModel;
import debug.DebugLog;
import listeners.ButtonClickListener;

import java.util.List;

public final class AudioNoteAdapter extends RecyclerView.Adapter<AudioNoteAdapter.ItemViewHolder> {
    /**
     * One instance serves all rows; it attaches its touch effect to a row's root on every bind.
     */
    public final TouchEffects expandState = new TouchEffects();
    public final AudioSharedViewModel actionListener;
    /**
     * Held by reference, not copied; bind positions index straight into it.
     */
    public final List<NoteRecord> items;
    public final Context context;

    public AudioNoteAdapter(Context context, List<NoteRecord> items, AudioSharedViewModel actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.note_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // After these three calls the title shows positionMs as formatted by DebugLog.formatTime
        // and the subtitle shows the note text, since the third call replaces the first.
        holder.titleView.setText(items.get(position).text);
        holder.subtitleView.setText(items.get(position).text);
        holder.titleView.setText(DebugLog.formatTime(items.get(position).positionMs));

        // All three listeners are rebuilt on each bind, so a recycled holder never keeps handlers
        // from an earlier item; the row listener captures the item object itself rather than its
        // position.
        holder.root.setOnClickListener(new ButtonClickListener(
            this.actionListener,
            items.get(position),
            4));
        holder.iconView.setOnClickListener(new DispatchClickListener(
            holder,
            context,
            actionListener,
            1));
        //bind long click listener on the row
        holder.root.setOnLongClickListener(
            new LongClickHandler(holder, context, actionListener, 0));

        expandState.attachConsumingTouchEffect(context, holder.root);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ItemLongClickHandler in mode 0 casts its argument to this type and calls onEditClick.
     */
    public interface ItemActionListener {
        void onEditClick();

        void onDeleteClick();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView titleView;
        public final TextView subtitleView;
        public final ImageView iconView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.note_root);
            titleView = itemView.findViewById(R.id.note_title);
            subtitleView = itemView.findViewById(R.id.note_subtitle);
            iconView = itemView.findViewById(R.id.note_icon);
        }

        /**
         * Builds a fresh dialog on each call, so two opened sheets share nothing. The layout is
         * inflated without a parent because setContentView makes the dialog its container.
         */
        private void showSheet(Context context, AudioSharedViewModel viewModel) {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            View sheetView = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_options, null);
            dialog.setContentView(sheetView);

            // All three ids must exist in bottom_sheet_options, otherwise findViewById returns
            // null and the setOnClickListener calls below throw.
            Button deleteButton = sheetView.findViewById(R.id.sheet_delete);
            Button selectButton = sheetView.findViewById(R.id.sheet_select);
            Button cancel = sheetView.findViewById(R.id.sheet_cancel);

            cancel.setOnClickListener(new DismissClickListener(
                dialog,
                2));

            deleteButton.setOnClickListener(new ClickDispatcher(
                this,
                context,
                viewModel,
                dialog,
                1));

            selectButton.setOnClickListener(new DialogActionClickListener(
                this,
                viewModel,
                dialog,
                2));

            dialog.setDismissWithAnimation(true);
            dialog.show();
        }

        /**
         * These static entry points let listener classes outside the holder reach the private
         * showSheet; both open the same sheet.
         */
        public static void showSheetFromClick(ItemViewHolder holder, Context context, AudioSharedViewModel viewModel) {
            holder.showSheet(context, viewModel);
        }

        public static void showSheetFromLongClick(ItemViewHolder holder, Context context, AudioSharedViewModel viewModel) {
            holder.showSheet(context, viewModel);
        }
    }
}
