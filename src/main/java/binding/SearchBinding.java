package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jalvelin.balasplayer.R;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SpinKitView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    public SearchBinding(@NonNull ConstraintLayout root, @NonNull SpinKitView loadingView, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View root) {
        int id = R.id.search_spin_kit;
        SpinKitView loadingView = ViewBindings.findChildViewById(root, id);
        if (loadingView != null) {
            id = R.id.search_results;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.search_view;
                SearchView searchView = ViewBindings.findChildViewById(root, id);
                if (searchView != null) {
                    return new SearchBinding((ConstraintLayout) root, loadingView, recyclerView, searchView);
                }
            }
        }
        throw new NullPointerException(root.getResources().getResourceName(id));
    }
}
