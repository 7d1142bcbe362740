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

import app.ui.ActionClickListener;
import app.ui.DialogActionClickListener;
import app.ui.DismissDialogClickListener;
import app.ui.MultiClickListener2;
import app.ui2.ClickDispatcher;
import app.ui3.TouchEffects;
import app.video.VideoSharedViewModel;
import app.data.NoteRecord;
import app.text.DebugLog;

import java.util.List;

public final class VideoNoteAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<NoteRecord> file;
    public final VideoSharedViewModel fileManager;
    public final TouchEffects helper;

    public VideoNoteAdapter(Context context, List<NoteRecord> list, VideoSharedViewModel viewModel) {
        this.helper = new TouchEffects();
        this.context = context;
        this.file = list;
        this.fileManager = viewModel;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        FileViewHolder holder2 = (FileViewHolder) holder;
        holder2.nameView.setText(file.get(i).text);
        holder2.detailView.setText(file.get(i).text);
        holder2.nameView.setText(DebugLog.format(file.get(i).positionMs));
        NoteRecord data = file.get(i);
        VideoSharedViewModel viewModel = fileManager;
        holder2.rowView.setOnClickListener(new ClickDispatcher(viewModel, data, 4));
        final Context context = this.context;
        final VideoSharedViewModel viewModel2 = fileManager;
        holder2.iconView.setOnClickListener(new DialogActionClickListener(holder2, context, viewModel2, 4));
        holder2.rowView.setOnLongClickListener(new ItemLongClickHandler(holder2, context, viewModel2, 1));
        helper.attachConsumingTouchEffect(context, holder2.rowView);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.movie_list_row, viewGroup, false));
    }

    @Override
    public int getItemCount() { return file.size(); }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final TextView nameView;
        public final TextView detailView;
        public final ImageView iconView;

        public FileViewHolder(@NonNull View view) {
            super(view);
            rowView = view.findViewById(R.id.row);
            nameView = view.findViewById(R.id.row_file_size);
            detailView = view.findViewById(R.id.row_file_name);
            iconView = view.findViewById(R.id.menu_option);
        }

        private void showOptionsSheet(Context context, VideoSharedViewModel viewModel) {
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_options, null);
            dialog.setContentView(view);
            View primaryButton = view.findViewById(R.id.sheet_delete);
            View secondaryButton = view.findViewById(R.id.sheet_select);
            ((Button) view.findViewById(R.id.sheet_cancel)).setOnClickListener(new DismissDialogClickListener(dialog, 5));
            primaryButton.setOnClickListener(new ActionClickListener(this, context, viewModel, dialog, 3));
            secondaryButton.setOnClickListener(new MultiClickListener2(this, viewModel, dialog, 3));
            dialog.setDismissWithAnimation(true);
            dialog.show();
        }

        // Opens the options sheet for this row.
        public static void openOptions(FileViewHolder holder, Context context, VideoSharedViewModel viewModel) {
            holder.showOptionsSheet(context, viewModel);
        }

        // Opens the options sheet for this row.
        public static void openOptionsSheet(FileViewHolder holder, Context context, VideoSharedViewModel viewModel) {
            holder.showOptionsSheet(context, viewModel);
        }
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
