package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputEditText;
import com.jalvelin.balasplayer.R;

public final class VerificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextInputEditText codeInput;

    @NonNull
    public final SpinKitView progressBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button verifyButton;

    public VerificationBinding(@NonNull FrameLayout root, @NonNull TextInputEditText codeInput, @NonNull SpinKitView progressBar, @NonNull Button submitButton, @NonNull Button verifyButton) {
        this.root = root;
        this.codeInput = codeInput;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.verifyButton = verifyButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static VerificationBinding bind(@NonNull View root) {
        int id = R.id.code_input;
        TextInputEditText codeInput = ViewBindings.findChildViewById(root, id);
        if (codeInput != null) {
            id = R.id.progress_bar;
            SpinKitView progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.submit_button;
                Button submitButton = ViewBindings.findChildViewById(root, id);
                if (submitButton != null) {
                    id = R.id.verify_button;
                    Button verifyButton = ViewBindings.findChildViewById(root, id);
                    if (verifyButton != null) {
                        return new VerificationBinding((FrameLayout) root, codeInput, progressBar, submitButton, verifyButton);
                    }
                }
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
