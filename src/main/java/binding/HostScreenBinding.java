package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

import ui.binding.ButtonHolder;

public final class HostScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ButtonHolder root;

    public HostScreenBinding(@NonNull FrameLayout rootView, @NonNull ButtonHolder root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HostScreenBinding bind(@NonNull View rootView) {
        View root = ViewBindings.findChildViewById(rootView, R.id.root);
        if (root == null) {
            throw new NullPointerException(rootView.getResources().getResourceName(R.id.root));
        }
        return new HostScreenBinding((FrameLayout) rootView, ButtonHolder.bind(root));
    }
}
