/*
 * Binds a ConstraintLayout holding a RadioGroup, a SpinKit loading indicator and three plain
 * Views. The constructor stores each reference, and getRoot returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class RadioSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SpinKitView loadingIndicator;

    /**
     * viewOne, viewTwo and viewThree share the View type, so they are told apart only by
     * constructor position.
     */
    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final View viewThree;

    /**
     * Swapping any two of the last three View arguments still compiles but binds them to the wrong
     * fields.
     */
    public RadioSelectionBinding(@NonNull ConstraintLayout root, @NonNull RadioGroup radioGroup,
            @NonNull SpinKitView loadingIndicator, @NonNull View viewOne, @NonNull View viewTwo,
            @NonNull View viewThree) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.loadingIndicator = loadingIndicator;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
