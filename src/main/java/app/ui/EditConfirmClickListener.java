package app.ui;

import android.view.View;
import android.widget.EditText;

import app.data.NoteRecord;

import com.jalvelin.balasplayer.launch.PlaybackActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EditConfirmClickListener implements View.OnClickListener {
    public final PlaybackActivity owner;
    public final EditText input;
    public final NoteRecord item;
    public final long itemId;
    public final BottomSheetDialog dialog;

    public EditConfirmClickListener(PlaybackActivity owner, EditText input, NoteRecord item, long itemId, BottomSheetDialog dialog) {
        this.owner = owner;
        this.input = input;
        this.item = item;
        this.itemId = itemId;
        this.dialog = dialog;
    }

    @Override
            public void onClick(View view) {
                PlaybackActivity.saveNote(owner, input, item, itemId, dialog);
            }
}
