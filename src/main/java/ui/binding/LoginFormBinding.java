/*
 * Binds a login form: a FrameLayout root over a ScrollView and ConstraintLayout holding email and
 * password fields, a submit button, three text labels and five plain Views. The constructor stores
 * each reference unchanged and performs no lookups. getRoot returns the outer frame, not the
 * scroll or form layout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * The layout and its input are kept as separate fields, so error text goes on emailLayout
     * while the typed value is read from emailInput; the password pair is split the same way.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Inner form container, distinct from the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * These five share the View type, so only their constructor position tells them apart.
     */
    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewFour;

    @NonNull
    public final View viewFive;

    /**
     * Several parameters share a type: two TextInputLayouts, two TextInputEditTexts, three
     * TextViews and five Views. Swapping any same-typed pair still compiles but binds the wrong
     * widget, so callers must follow this order exactly.
     */
    public LoginFormBinding(@NonNull FrameLayout root, @NonNull TextInputLayout emailLayout,
            @NonNull Button submitButton, @NonNull TextInputLayout passwordLayout,
            @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
            @NonNull ConstraintLayout formLayout, @NonNull ScrollView scrollView,
            @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree,
            @NonNull View viewFour, @NonNull View viewFive) {
        this.root = root;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.viewFive = viewFive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
