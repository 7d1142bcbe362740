/*
 * Binds a ConstraintLayout screen holding a SpinKit progress view, a RecyclerView and a title
 * TextView. The constructor just stores each reference, and getRoot returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoadingListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SpinKitView progress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * Each argument has a distinct type, so a swapped order fails to compile rather than binding
     * the wrong view.
     */
    public LoadingListBinding(@NonNull ConstraintLayout root, @NonNull SpinKitView progress,
            @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.root = root;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
