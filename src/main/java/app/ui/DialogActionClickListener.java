package app.ui;

import android.content.Context;
import android.view.View;

import app.files.AudioHighlightAdapter;
import app.files.VideoNoteAdapter;
import app.files.AudioNoteAdapter;
import app.files.VideoHighlightAdapter;
import app.video.AudioSharedViewModel;
import app.video.VideoSharedViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.radaee.pdf.Page;

public final class DialogActionClickListener implements View.OnClickListener {
    // Selects which action the click runs and how the three arguments are interpreted.
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionClickListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                PdfPageController owner = (PdfPageController) first;
                Page.Annotation annotation = (Page.Annotation) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                annotation.RemoveFromPage();
                owner.activity.pdfView.PDFUpdateCurrPage();
                owner.activity.pdfView.PDFEndAnnot();
                dialog.dismiss();
                owner.activity.documentModified = true;
                return;
            }
            case 1: {
                AudioHighlightAdapter.ItemViewHolder owner = (AudioHighlightAdapter.ItemViewHolder) first;
                AudioSharedViewModel model = (AudioSharedViewModel) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                int position = owner.getBindingAdapterPosition();
                model.selectedHighlight.setValue(model.highlights.get(position));
                dialog.dismiss();
                return;
            }
            case 2: {
                AudioNoteAdapter.ItemViewHolder owner = (AudioNoteAdapter.ItemViewHolder) first;
                AudioSharedViewModel model = (AudioSharedViewModel) second;
                BottomSheetDialog dialog = (BottomSheetDialog) third;
                int position = owner.getBindingAdapterPosition();
                model.selectedNote.setValue(model.notes.get(position));
                dialog.dismiss();
                return;
            }
            case 3: {
                VideoHighlightAdapter.OptionsViewHolder.showOptions(
                        (VideoHighlightAdapter.OptionsViewHolder) first,
                        (Context) second,
                        (VideoSharedViewModel) third
                );
                return;
            }
            default: {
                VideoNoteAdapter.FileViewHolder.openOptionsSheet(
                        (VideoNoteAdapter.FileViewHolder) first,
                        (Context) second,
                        (VideoSharedViewModel) third
                );
            }
        }
    }
}
