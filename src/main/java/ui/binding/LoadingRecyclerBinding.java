/*
 * Binds a FrameLayout holding a SpinKit loading indicator and a RecyclerView. The constructor
 * stores both with the root, and getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SpinKitView loadingIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument types all differ, so the compiler rejects a wrong order.
     */
    public LoadingRecyclerBinding(@NonNull FrameLayout root, @NonNull SpinKitView loadingIndicator,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
