/*
 * View binding for a card grid. It keeps the FrameLayout root, seven CardViews, seven plain Views
 * and one TextView label as final references. The constructor only stores what it is given and
 * looks nothing up, so the caller must supply views already found in the inflated layout. getRoot
 * returns the frame that holds the rest.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final View viewOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final CardView cardThree;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewFour;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final TextView label;

    @NonNull
    public final CardView cardFive;

    @NonNull
    public final View viewFive;

    @NonNull
    public final View viewSix;

    @NonNull
    public final CardView cardSix;

    @NonNull
    public final CardView cardSeven;

    @NonNull
    public final View viewSeven;

    /**
     * Parameter order does not follow a strict card-then-view pattern: viewFour comes before
     * cardFour and viewSix before cardSix, while the others pair card first. Swapping two View or
     * two CardView arguments still compiles but binds the wrong widgets, so callers must match
     * this exact order.
     */
    public CardGridBinding(@NonNull FrameLayout root, @NonNull CardView cardOne,
            @NonNull View viewOne, @NonNull CardView cardTwo, @NonNull View viewTwo,
            @NonNull CardView cardThree, @NonNull View viewThree, @NonNull View viewFour,
            @NonNull CardView cardFour, @NonNull TextView label, @NonNull CardView cardFive,
            @NonNull View viewFive, @NonNull View viewSix, @NonNull CardView cardSix,
            @NonNull CardView cardSeven, @NonNull View viewSeven) {
        this.root = root;
        this.cardOne = cardOne;
        this.viewOne = viewOne;
        this.cardTwo = cardTwo;
        this.viewTwo = viewTwo;
        this.cardThree = cardThree;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.cardFour = cardFour;
        this.label = label;
        this.cardFive = cardFive;
        this.viewFive = viewFive;
        this.viewSix = viewSix;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.viewSeven = viewSeven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same FrameLayout passed to the constructor; the other fields are its
        // descendants, not separate roots.
        return root;
    }

}
