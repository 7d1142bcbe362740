/*
 * Pairs an outer FrameLayout with a nested ContentBinding. getRoot exposes only the frame, and the
 * nested views are reached through content.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import binding.ContentBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ContentBinding content;

    public ContainerBinding(@NonNull FrameLayout root, @NonNull ContentBinding content) {
        this.root = root;
        // Stores the nested binding as given; its own root is not checked against this frame.
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
