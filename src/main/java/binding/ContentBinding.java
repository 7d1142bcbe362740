package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvelin.balasplayer.R;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextInputEditText codeInput;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final Button verifyButton;

    public ContentBinding(@NonNull LinearLayout root, @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeLayout, @NonNull TextView resendButton, @NonNull TextView timerText, @NonNull Button verifyButton) {
        this.root = root;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.verifyButton = verifyButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View root) {
        int id = R.id.code_input;
        TextInputEditText codeInput = ViewBindings.findChildViewById(root, id);
        if (codeInput != null) {
            id = R.id.code_layout;
            TextInputLayout codeLayout = ViewBindings.findChildViewById(root, id);
            if (codeLayout != null) {
                id = R.id.resend_button;
                TextView resendButton = ViewBindings.findChildViewById(root, id);
                if (resendButton != null) {
                    id = R.id.timer_text;
                    TextView timerText = ViewBindings.findChildViewById(root, id);
                    if (timerText != null) {
                        id = R.id.verify_button;
                        Button verifyButton = ViewBindings.findChildViewById(root, id);
                        if (verifyButton != null) {
                            return new ContentBinding((LinearLayout) root, codeInput, codeLayout, resendButton, timerText, verifyButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
