package listeners;

import android.view.View;

import app.data.NoteRecord;
import app.ui3.MessageDialog;
import app.video.AudioSharedViewModel;

public final class ButtonClickListener implements View.OnClickListener {
    // 4: a notes row picks its note; 6: the primary button of a MessageDialog.
    public final int kind;
    public final Object target;
    public final Object argument;

    public ButtonClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                AudioSharedViewModel viewModel = (AudioSharedViewModel) this.target;
                viewModel.lastNote.setValue((NoteRecord) this.argument);
                return;
            default:
                MessageDialog messageDialog = (MessageDialog) this.target;
                MessageDialog.ButtonListener listener = (MessageDialog.ButtonListener) this.argument;
                if (!messageDialog.cancelable) {
                    listener.onClick(messageDialog);
                    messageDialog.dialog.dismiss();
                    messageDialog.cancelable = true;
                }
        }
    }
}
