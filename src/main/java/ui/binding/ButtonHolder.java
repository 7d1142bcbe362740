package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalvelin.balasplayer.R;

public final class ButtonHolder implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final SpinKitView progress;

    public ButtonHolder(@NonNull LinearLayout root, @NonNull Button button, @NonNull SpinKitView progress) {
        this.root = root;
        this.button = button;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ButtonHolder bind(@NonNull View root) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.progress;
            SpinKitView progress = ViewBindings.findChildViewById(root, id);
            if (progress != null) {
                return new ButtonHolder((LinearLayout) root, button, progress);
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
