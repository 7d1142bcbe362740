package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

public final class HostCodeInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CodeInputBinding binding;

    public HostCodeInputBinding(@NonNull FrameLayout root, @NonNull CodeInputBinding binding) {
        this.root = root;
        this.binding = binding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static HostCodeInputBinding bind(@NonNull View root) {
        View binding = ViewBindings.findChildViewById(root, R.id.code_input_content);
        if (binding == null) {
            throw new NullPointerException(root.getResources().getResourceName(R.id.code_input_content));
        }
        return new HostCodeInputBinding((FrameLayout) root, CodeInputBinding.bind(binding));
    }
}
