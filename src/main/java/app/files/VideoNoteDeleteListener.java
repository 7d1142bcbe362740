package app.files;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.video.RemoveNoteTask;
import app.video.VideoSharedViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VideoNoteDeleteListener implements DialogHelper.DialogCallback {
    public final VideoNoteAdapter.FileViewHolder holder;
    public final VideoSharedViewModel manager;
    public final Context context;
    public final BottomSheetDialog sheetDialog;

    public VideoNoteDeleteListener(VideoNoteAdapter.FileViewHolder viewHolder, VideoSharedViewModel viewModel, Context context, BottomSheetDialog bottomSheetDialog) {
        this.holder = viewHolder;
        this.manager = viewModel;
        this.context = context;
        this.sheetDialog = bottomSheetDialog;
    }

    @Override
    public void onPositive(DialogInterface dialogInterface) {
        VideoSharedViewModel manager = this.manager;
        int position = holder.getBindingAdapterPosition();
        Objects.requireNonNull(manager);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveNoteTask(manager, position, null));
        Toast.makeText(context, PlatformStrings.getPlatformColor(), Toast.LENGTH_SHORT).show();
        sheetDialog.dismiss();
    }

    @Override
    public void onNegative(DialogInterface dialogInterface) {

    }
}
