package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

// Binds layout code_input. Its submit button and overlay (the check's progress) are the views that binding.HostScreenBinding
// names root.button and root.progress: the code check shows them through one name and ends them through the other.
public final class CodeInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final EditText digit1;

    @NonNull
    public final EditText digit2;

    @NonNull
    public final EditText digit3;

    @NonNull
    public final EditText digit4;

    @NonNull
    public final View overlay;

    @NonNull
    public final Button submit;

    public CodeInputBinding(@NonNull FrameLayout root, @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3, @NonNull EditText digit4, @NonNull View overlay, @NonNull Button submit) {
        this.root = root;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.overlay = overlay;
        this.submit = submit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CodeInputBinding bind(@NonNull View root) {
        int id = R.id.digit1;
        EditText digit1 = ViewBindings.findChildViewById(root, id);
        if (digit1 != null) {
            id = R.id.digit2;
            EditText digit2 = ViewBindings.findChildViewById(root, id);
            if (digit2 != null) {
                id = R.id.digit3;
                EditText digit3 = ViewBindings.findChildViewById(root, id);
                if (digit3 != null) {
                    id = R.id.digit4;
                    EditText digit4 = ViewBindings.findChildViewById(root, id);
                    if (digit4 != null) {
                        id = R.id.progress;
                        View overlay = ViewBindings.findChildViewById(root, id);
                        if (overlay != null) {
                            id = R.id.button;
                            Button submit = ViewBindings.findChildViewById(root, id);
                            if (submit != null) {
                                return new CodeInputBinding((FrameLayout) root, digit1, digit2, digit3, digit4, overlay, submit);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
