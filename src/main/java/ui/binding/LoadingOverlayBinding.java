package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public LoadingOverlayBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static LoadingOverlayBinding bind(@NonNull View root) {
        return new LoadingOverlayBinding((FrameLayout) root);
    }
}
