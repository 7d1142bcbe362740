package androidx.activity.result;

import com.google.android.gms.tasks.OnFailureListener;

import app.check.LocationChecker;
import app.check.SettingsDialogListener;
import app.crypto.DialogHelper;
import app.data.CountryCodeRecord;
import app.video.Callback;
import com.jalvelin.balasplayer.otp.LoginFragment;
import pdf.TOCExtractor;

// The callbacks of one owner, the object it holds: for PdfActivity, the listener of the contents extraction.
public final class OwnerCallbacks implements TOCExtractor.OutlineListener, OnFailureListener, Callback {
    public final Object owner;

    public OwnerCallbacks(Object owner) {
        this.owner = owner;
    }

    // For LocationChecker: the location settings could not be met; a dialog offers the settings, or its second button closes the screen.
    @Override
    public final void onFailure(Exception e) {
        LocationChecker checker = (LocationChecker) owner;
        DialogHelper.showDialog(checker.context, "SETTINGS", true, new SettingsDialogListener(checker));
    }

    // For LoginFragment: the current record is loaded; its name is shown under the form, and the login button checks the form against it.
    @Override
    public final void run() {
        a();
    }

    public final void a() {
        LoginFragment fragment = (LoginFragment) owner;
        CountryCodeRecord record = fragment.viewModel.data.getValue();
        if (record != null) {
            fragment.binding.footerText.setText(record.getLocalizedName(fragment.requireContext()));
            fragment.binding.submitButton.setOnClickListener(new app.ui2.ClickDispatcher(fragment, record, 0));
        }
    }
}
