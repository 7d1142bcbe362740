package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.files.VideoHighlightAdapter;
import app.files.VideoNoteAdapter;
import app.files.StatusAdapter;
import app.video.VideoSharedViewModel;
import app.data.SearchHit;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launch.PdfActivity;
import com.jalvelin.balasplayer.launch.PhoneEntryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import database.DownloadSettings;
import pdf.ResultAdapter;

/**
 * Click listener whose action depends on the mode: continuing from the notice
 * screen, forwarding a status item click, selecting an option or file in the
 * view model, or opening a PDF result.
 */
public final class MultiClickListener2 implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public MultiClickListener2(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LicenseNoticeActivity activity = (LicenseNoticeActivity) first;
                String passwordValue = (String) second;
                Bundle bundle = (Bundle) third;
                Intent intent = new Intent(activity.getApplicationContext(), PhoneEntryActivity.class);
                intent.putExtra(Constants.EXTRA_REDIRECTED, true);
                intent.putExtra(Constants.EXTRA_SKIP_NOTICE, true);
                intent.putExtra(Constants.EXTRA_PASSWORD, passwordValue);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 1: {
                StatusAdapter.StatusClickListener listener = (StatusAdapter.StatusClickListener)
                        first;
                StatusAdapter.StatusViewHolder holder = (StatusAdapter.StatusViewHolder) second;
                DownloadSettings statusItem = (DownloadSettings) third;
                holder.getBindingAdapterPosition();
                listener.onItemClick(statusItem);
                return;
            }
            case 2: {
                VideoHighlightAdapter.OptionsViewHolder holder = (VideoHighlightAdapter.OptionsViewHolder) first;
                VideoSharedViewModel viewModel = (VideoSharedViewModel) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                int position = holder.getBindingAdapterPosition();
                viewModel.selectedHighlight.setValue(viewModel.highlights.get(position));
                dialog.dismiss();
                return;
            }
            case 3: {
                VideoNoteAdapter.FileViewHolder holder = (VideoNoteAdapter.FileViewHolder) first;
                VideoSharedViewModel viewModel = (VideoSharedViewModel) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                int position = holder.getBindingAdapterPosition();
                viewModel.selectedNote.setValue(viewModel.notes.get(position));
                dialog.dismiss();
                return;
            }
            default: {
                ResultAdapter.ResultViewHolder holder = (ResultAdapter.ResultViewHolder) first;
                ResultAdapter.ResultListener listener = (ResultAdapter.ResultListener) second;
                SearchHit itemInfo = (SearchHit) third;
                holder.getBindingAdapterPosition();
                PdfResultListener resultListener = (PdfResultListener) listener;
                PdfActivity.onResultSelected(resultListener.activity, resultListener.source, itemInfo);
                return;
            }
        }
    }
}
