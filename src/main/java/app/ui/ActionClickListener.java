package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.crypto.DialogHelper;
import app.data.CountryCodeRecord;
import app.files.VideoHighlightDeleteListener;
import app.files.VideoNoteDeleteListener;
import app.files.DownloadListAdapter;
import app.files.VideoNoteAdapter;
import app.files.VideoHighlightAdapter;
import app.text.Strings;
import app.ui3.MessageKeys;
import app.video.VideoSharedViewModel;
import com.jalvelin.balasplayer.launch.ChangePasswordActivity;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import database.CatalogueFileEntity;

import java.util.Locale;

/**
 * Click listener whose action depends on the mode: submitting the form values,
 * forwarding a download item action, or confirming a delete from the options
 * or files list.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int mode;

    public ActionClickListener(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ChangePasswordActivity activity = (ChangePasswordActivity) first;
                String ownerId = (String) second;
                String phoneNumber = (String) third;
                String videoData = (String) fourth;
                if (activity.firstValid && activity.secondValid && activity.thirdValid) {
                    String firstValue = Strings.trim(String.valueOf(activity.binding.firstInput.getText())).toString();
                    Locale locale = Locale.ROOT;
                    String firstLower = firstValue.toLowerCase(locale);
                    String secondValue = Strings.trim(String.valueOf(activity.binding.secondInput.getText())).toString();
                    String secondLower = secondValue.toLowerCase(locale);
                    String thirdValue = Strings.trim(String.valueOf(activity.binding.thirdInput.getText())).toString();
                    String thirdLower = thirdValue.toLowerCase(locale);
                    CountryCodeRecord record = new CountryCodeRecord(0, firstLower, secondLower, thirdLower,
                            ownerId, phoneNumber, videoData);
                    Intent intent = new Intent(activity.getApplicationContext(), LicenseNoticeActivity.class);
                    intent.putExtra(Constants.EXTRA_RECORD, record);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    GuardWorker.showMessage(activity, MessageKeys.INVALID_INPUT);
                }
                return;
            }
            case 1: {
                DownloadListAdapter.OnItemActionListener listener = (DownloadListAdapter.OnItemActionListener) first;
                DownloadListAdapter.DownloadViewHolder holder = (DownloadListAdapter.DownloadViewHolder) third;
                CatalogueFileEntity entry = (CatalogueFileEntity) fourth;
                String label = (String) second;
                listener.onClick(holder.itemView, entry, label);
                return;
            }
            case 2: {
                VideoHighlightAdapter.OptionsViewHolder holder = (VideoHighlightAdapter.OptionsViewHolder) first;
                Context context = (Context) second;
                VideoSharedViewModel viewModel = (VideoSharedViewModel) third;
                BottomSheetDialog dialog = (BottomSheetDialog) fourth;
                DialogHelper.confirmDelete(context, new VideoHighlightDeleteListener(holder, viewModel, context, dialog));
                return;
            }
            default: {
                VideoNoteAdapter.FileViewHolder holder = (VideoNoteAdapter.FileViewHolder) first;
                Context context = (Context) second;
                VideoSharedViewModel viewModel = (VideoSharedViewModel) third;
                BottomSheetDialog dialog = (BottomSheetDialog) fourth;
                DialogHelper.confirmDelete(context, new VideoNoteDeleteListener(holder, viewModel, context, dialog));
                return;
            }
        }
    }

    public ActionClickListener(DownloadListAdapter.OnItemActionListener listener,
            DownloadListAdapter.DownloadViewHolder holder, CatalogueFileEntity entry, String label) {
        this.mode = 1;
        this.first = listener;
        this.third = holder;
        this.fourth = entry;
        this.second = label;
    }
}
