/*
 * Inflates a layout, checks that each of its required views exists and wraps them in a
 * NoticeLayoutBinding, then either shows a dialog or fills the screen from a CountryCodeRecord
 * passed in the launching intent's extras. When GuardWorker.checkAdbEnabled returns true, the
 * dialog is shown and onCreate returns before any extras are read. Otherwise the record's fields
 * are written into the text views, and the two buttons get click listeners that receive the record
 * or its country code. With no extras at all, an exit alert is shown instead.
 */
package com.jalvelin.balasplayer.launch;

import app.data.CountryCodeRecord;
import protect.BaseActivity;
import app.protect.Checks;
import app.crypto.DialogHelper;
import app.ui.Constants;
import app.ui.MultiClickListener2;
import guard.AlertType;
import ui.binding.NoticeLayoutBinding;
import text.TextDecoder;
import codec.StringCodec;
import listener.RecordClickListener;
import util.StringUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseNoticeActivity extends BaseActivity {

    public static final int STABLE;

    /**
     * Assigned once in onCreate, after every required view is found; it stays null if onCreate
     * throws first.
     */
    public NoticeLayoutBinding binding;

    static {
        STABLE = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so root is the layout's own top view; it is later cast to
        // ConstraintLayout and passed to setContentView.
        View root = getLayoutInflater().inflate(2131558429, null, false);

        // Each required view of the layout must exist, otherwise binding fails with its resource name
        TextView firstValueText = ViewBindings.findChildViewById(root, 2131362070);
        if (firstValueText == null) {
            throw missingView(root, 2131362070);
        }
        // Required, but only checked for presence: this view is not passed to the binding.
        if ((TextView) ViewBindings.findChildViewById(root, 2131362071) == null) {
            throw missingView(root, 2131362071);
        }
        Button firstButton = ViewBindings.findChildViewById(root, 2131362106);
        if (firstButton == null) {
            throw missingView(root, 2131362106);
        }
        // Optional view, not part of the binding
        ViewBindings.findChildViewById(root, 2131362107);
        SpinKitView loadingSpinner = ViewBindings.findChildViewById(root, 2131362108);
        if (loadingSpinner == null) {
            throw missingView(root, 2131362108);
        }
        ScrollView scrollView = ViewBindings.findChildViewById(root, 2131362109);
        if (scrollView == null) {
            throw missingView(root, 2131362109);
        }
        if ((TextView) ViewBindings.findChildViewById(root, 2131362110) == null) {
            throw missingView(root, 2131362110);
        }
        View firstDivider = ViewBindings.findChildViewById(root, 2131362160);
        if (firstDivider == null) {
            throw missingView(root, 2131362160);
        }
        View secondDivider = ViewBindings.findChildViewById(root, 2131362161);
        if (secondDivider == null) {
            throw missingView(root, 2131362161);
        }
        View thirdDivider = ViewBindings.findChildViewById(root, 2131362162);
        if (thirdDivider == null) {
            throw missingView(root, 2131362162);
        }
        View fourthDivider = ViewBindings.findChildViewById(root, 2131362163);
        if (fourthDivider == null) {
            throw missingView(root, 2131362163);
        }
        Button secondButton = ViewBindings.findChildViewById(root, 2131362198);
        if (secondButton == null) {
            throw missingView(root, 2131362198);
        }
        TextView secondValueText = ViewBindings.findChildViewById(root, 2131362205);
        if (secondValueText == null) {
            throw missingView(root, 2131362205);
        }
        if ((TextView) ViewBindings.findChildViewById(root, 2131362206) == null) {
            throw missingView(root, 2131362206);
        }
        // Optional view, not part of the binding
        ViewBindings.findChildViewById(root, 2131362433);
        TextView thirdValueText = ViewBindings.findChildViewById(root, 2131362517);
        if (thirdValueText == null) {
            throw missingView(root, 2131362517);
        }
        if ((TextView) ViewBindings.findChildViewById(root, 2131362518) == null) {
            throw missingView(root, 2131362518);
        }
        TextView fourthValueText = ViewBindings.findChildViewById(root, 2131362521);
        if (fourthValueText == null) {
            throw missingView(root, 2131362521);
        }
        if ((TextView) ViewBindings.findChildViewById(root, 2131362522) == null) {
            throw missingView(root, 2131362522);
        }
        TextView fifthValueText = ViewBindings.findChildViewById(root, 2131362843);
        if (fifthValueText == null) {
            throw missingView(root, 2131362843);
        }
        if ((TextView) ViewBindings.findChildViewById(root, 2131362844) == null) {
            throw missingView(root, 2131362844);
        }
        // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;

        // Arguments must follow the constructor's parameter order. The fields read later, such as
        // scrollView and confirmButton, are the binding's names for these views.
        this.binding = new NoticeLayoutBinding(rootLayout, firstValueText, firstButton, loadingSpinner, scrollView,
                firstDivider, secondDivider, thirdDivider, fourthDivider, secondButton, secondValueText,
                thirdValueText, fourthValueText, fifthValueText);
        TextDecoder.decode("");
        // Content is set before the check below, so the dialog appears over the inflated but still
        // unfilled layout.
        setContentView(rootLayout);

        // On this path no text is set and no listener is attached, because the return skips all of
        // the record handling.
        if (GuardWorker.checkAdbEnabled(this)) {
            DialogHelper.show(this, new DialogHelper.Callback() {
                @Override
                public final void onPositive(@NotNull DialogInterface dialogInterface) {
                    // Starts an activity for the action string returned by StringCodec.decode,
                    // then finishAffinity closes this activity and those below it in the task that
                    // share its affinity.
                    LicenseNoticeActivity.this.startActivity(new Intent(StringCodec.decode("")));
                    LicenseNoticeActivity.this.finishAffinity();
                }

                // The negative choice does nothing, so the activity stays open with empty views.
                @Override
                public final void onNegative(@NotNull DialogInterface dialogInterface) {
                }
            });
            return;
        }
        Bundle extras = getIntent().getExtras();
        // Layout direction 1 is right-to-left. For such locales the scroll view's vertical
        // scrollbar position is set to 2 instead of being left at its default.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            binding.scrollView.setVerticalScrollbarPosition(2);
        }
        // Extras that lack the record still take this branch, so the screen is filled from a null
        // record.
        if (extras != null) {
            CountryCodeRecord record = (CountryCodeRecord) extras.getParcelable(Constants.EXTRA_RECORD);
            // With a null record or a null field, String.valueOf yields the text "null", and that
            // is what the view shows; for example, a record without a phoneFormat displays "null".
            // Only timeZone falls back to an empty string.
            String dialCode = String.valueOf(record != null ? record.countryCode : null);
            String flagResId = String.valueOf(record != null ? record.flagResId : null);
            String phoneFormat = String.valueOf(record != null ? record.phoneFormat : null);
            String timeZone = record != null && record.timeZone != null ? record.timeZone : "";
            String recordDialCode = String.valueOf(record != null ? record.dialCode : null);
            String displayName = String.valueOf(record != null ? record.displayName : null);
            // Checks.pickName chooses the name text from the record's localized name, which is
            // null without a record, and the flag resource id text.
            String resText = Checks.pickName(record != null ? record.getLocalizedName(this) : null, flagResId);
            binding.phoneFormatText.setText(phoneFormat);
            binding.nameText.setText(resText);
            if (StringUtil.isBlank(timeZone)) {
                binding.timeZoneText.setText("");
            } else {
                binding.timeZoneText.setText(timeZone);
            }
            binding.dialCodeText.setText(recordDialCode);
            binding.displayNameText.setText(displayName);
            // The confirm listener receives the country code text, which may be "null", and the
            // whole extras bundle. The action listener receives the record itself, which may be
            // null.
            binding.confirmButton.setOnClickListener(new MultiClickListener2(this, dialCode, extras, 0));
            binding.actionButton.setOnClickListener(new RecordClickListener(this, record, 1));
            return;
        }
        // Reached only when the intent carries no extras at all.
        GuardWorker.showAlert(this, AlertType.EXIT);
    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw missingView(...)".
     * getResourceName throws Resources.NotFoundException for an id the app does not define. On
     * success, the message ends with the full resource name.
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException(StringCodec.unscramble("").concat(resourceName));
    }
}
