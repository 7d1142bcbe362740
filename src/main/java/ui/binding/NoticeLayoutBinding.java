package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public final class NoticeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView dialCodeText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SpinKitView progressBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final View viewThree;

    @NonNull
    public final View viewFour;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView displayNameText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneFormatText;

    @NonNull
    public final TextView timeZoneText;

    public NoticeLayoutBinding(@NonNull ConstraintLayout root, @NonNull TextView dialCodeText,
            @NonNull Button actionButton, @NonNull SpinKitView progressBar, @NonNull ScrollView scrollView,
            @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree, @NonNull View viewFour,
            @NonNull Button confirmButton, @NonNull TextView displayNameText, @NonNull TextView nameText,
            @NonNull TextView phoneFormatText, @NonNull TextView timeZoneText) {
        this.root = root;
        this.dialCodeText = dialCodeText;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
        this.viewFour = viewFour;
        this.confirmButton = confirmButton;
        this.displayNameText = displayNameText;
        this.nameText = nameText;
        this.phoneFormatText = phoneFormatText;
        this.timeZoneText = timeZoneText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
