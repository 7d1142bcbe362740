package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public ListScreenBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            return new ListScreenBinding((FrameLayout) root, recyclerView);
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
