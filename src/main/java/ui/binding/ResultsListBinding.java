package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.R;

public final class ResultsListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    public ResultsListBinding(@NonNull FrameLayout root, @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ResultsListBinding bind(@NonNull View root) {
        int id = R.id.empty_view;
        TextView emptyView = ViewBindings.findChildViewById(root, id);
        if (emptyView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                return new ResultsListBinding((FrameLayout) root, emptyView, recyclerView);
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
