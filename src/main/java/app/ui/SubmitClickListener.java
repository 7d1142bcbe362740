package app.ui;

import android.view.View;
import android.widget.EditText;

import app.data.NoteRecord;
import com.jalvelin.balasplayer.launch.PlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Saves the note entered in the dialog when clicked.
 */
public final class SubmitClickListener implements View.OnClickListener {

    public final PlayerActivity activity;
    public final EditText nameField;
    public final NoteRecord request;
    public final long sessionId;
    public final BottomSheetDialog dialog;

    public SubmitClickListener(PlayerActivity activity, EditText nameField,
            NoteRecord request, long sessionId, BottomSheetDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.request = request;
        this.sessionId = sessionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PlayerActivity.saveNote(activity, nameField, request, sessionId, dialog);
    }
}
