package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

public final class ProgressButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressButtonsBinding(@NonNull LinearLayout root, @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ProgressButtonsBinding bind(@NonNull View root) {
        int id = R.id.negative_button;
        Button negativeButton = ViewBindings.findChildViewById(root, id);
        if (negativeButton != null) {
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(root, id);
            if (positiveButton != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    return new ProgressButtonsBinding((LinearLayout) root, negativeButton, positiveButton, progressBar);
                }
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
