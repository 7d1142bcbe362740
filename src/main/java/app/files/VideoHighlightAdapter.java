/*
 * Lists timed records, showing each record's label with its start and end text. It wires each
 * row's menu button and avatar to actions on a shared VideoSharedViewModel. Rows can open a bottom
 * sheet with delete, select and cancel buttons, which OptionsViewHolder builds; the static
 * showOptions and showMenu let listener classes outside the holder open it, since the builder
 * method is private. Every bind replaces the row's click, long-click and touch handlers, so a
 * recycled row keeps no handler tied to its earlier record.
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

import app.data.TimedRecord;
import app.ui.DismissDialogClickListener;
import app.ui.ActionClickListener;
import app.ui.MultiClickListener2;
import app.ui.DialogActionClickListener;
import app.ui3.TouchEffects;
import app.video.VideoSharedViewModel;
import dispatch.SwitchingClickListener;

import java.util.List;

/**
 * Adapter for a list of timed records.
 */
public final class VideoHighlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<TimedRecord> items;
    public final Context context;
    /**
     * Passed unchanged into every click and long-click listener and into the bottom sheet's button
     * listeners.
     */
    public final VideoSharedViewModel listener;
    /**
     * Created once per adapter and reused for every row's menu button.
     */
    public final TouchEffects imageLoader = new TouchEffects();

    public static final class OptionsViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView detailText;
        public final TextView extraText;
        public final ImageView avatar;
        public final View menuButton;

        public OptionsViewHolder(@NonNull View view) {
            super(view);
            this.nameText = view.findViewById(R.id.highlight_name);
            this.detailText = view.findViewById(R.id.highlight_detail);
            this.extraText = view.findViewById(R.id.highlight_extra);
            this.avatar = view.findViewById(R.id.highlight_avatar);
            this.menuButton = view.findViewById(R.id.highlight_menu);
        }

        /**
         * Builds a new dialog and popup view on every call, so the buttons never keep listeners
         * from an earlier sheet.
         */
        private void showOptionsDialog(
                Context context,
                VideoSharedViewModel listener
        ) {
            // Create BottomSheetDialog
            BottomSheetDialog dialog = new BottomSheetDialog(context);

            // Inflate popup layout
            View popupView = LayoutInflater.from(context)
                    .inflate(R.layout.bottom_sheet_options, null);
            dialog.setContentView(popupView);

            // Buttons from the popup layout
            Button deleteButton = popupView.findViewById(R.id.sheet_delete);
            Button selectButton = popupView.findViewById(R.id.sheet_select);
            Button cancelButton = popupView.findViewById(R.id.sheet_cancel);

            // Cancel button dismisses
            cancelButton.setOnClickListener(
                    new DismissDialogClickListener(dialog, 4)
            );

            deleteButton.setOnClickListener(
                    new ActionClickListener(this, context, listener, dialog, 2)
            );

            selectButton.setOnClickListener(
                    new MultiClickListener2(this, listener, dialog, 2)
            );

            dialog.setDismissWithAnimation(true);
            dialog.show();
        }

        /**
         * Static entry points that only forward to the private builder; showOptions and showMenu
         * do the same thing.
         */
        public static void showOptions(
                OptionsViewHolder v,
                Context context,
                VideoSharedViewModel listener
        ) {
            v.showOptionsDialog(context, listener);
        }

        public static void showMenu(
                OptionsViewHolder holder,
                Context context,
                VideoSharedViewModel listener
        ) {
            holder.showOptionsDialog(context, listener);
        }
    }

    public interface OptionCallback {
        void onEdit();
        void onDelete();
    }

    public VideoHighlightAdapter(List<TimedRecord> items, Context context, VideoSharedViewModel listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns an OptionsViewHolder for every view
        // type.
        OptionsViewHolder holder = (OptionsViewHolder) viewHolder;

        // Bind data
        TimedRecord item = this.items.get(position);
        holder.nameText.setText(item.label);
        holder.detailText.setText(item.getStartText());
        holder.extraText.setText(item.getEndText());

        VideoSharedViewModel listener = this.listener;
        // A short press on the menu button, a long press on the same button and a press on the
        // avatar each get their own listener, each built with a different action code.
        holder.menuButton.setOnClickListener(
                new SwitchingClickListener(listener, item, 5)
        );
        Context context = this.context;
        VideoSharedViewModel listener1 = this.listener;
        holder.menuButton.setOnLongClickListener(
                new LongPressDispatcher(holder, context, listener1, 1)
        );
        holder.avatar.setOnClickListener(
                new DialogActionClickListener(holder, context, listener1, 3)
        );
        // The menu button is the only view in the row given the consuming touch effect.
        this.imageLoader.attachConsumingTouchEffect(this.context, holder.menuButton);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate item layout
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.highlight_list_item, parent, false);
        return new OptionsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
