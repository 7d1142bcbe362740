/*
 * Routes a click to one of seven actions chosen by a kind number fixed at construction, so one
 * listener class serves login checks, host code submission, adapter item callbacks, note
 * selection, dialog buttons and table-of-contents navigation. The constructor stores an untyped
 * target and argument, and onClick casts both to the types the selected case expects. A kind that
 * does not match the objects passed in fails with ClassCastException only when the click happens.
 * Most cases check their inputs for null first and re-read the fragment binding before each use,
 * stopping if it has not been set.
 */
package app.ui2;

import android.view.View;

import androidx.core.content.ContextCompat;

import actions.IntentActionHelper;
import app.data.TocEntry;
import app.data.CountryCodeRecord;
import app.data.NoteRecord;
import app.fileimport.FileImporter;
import app.check.ConnectionCheckState;
import app.files.AudioHighlightAdapter;
import app.files.SearchResultsAdapter;
import app.identity.SignatureBuilder;
import app.protect.AppContextHolder;
import app.protect.Checks;
import app.protect.TextUtilsKt;
import app.security.DeviceSecurityChecker;
import app.ui.PdfPageSelectHandler;
import app.ui3.MessageDialog;
import app.ui3.TouchEffects;
import app.validation.IdValidator;
import app.video.VideoSharedViewModel;
import com.jalvelin.balasplayer.otp.HostFragment;
import com.jalvelin.balasplayer.otp.LoginFragment;
import database.ProductEntity;
import database.XorDecoder;
import pdf.TOCExtractor;
import pdf.TocAdapter;
import ui.binding.LoginFormBinding;
import ui.binding.HostCodeInputBinding;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which click action runs on target with argument.
    public final int kind;
    /**
     * Object the selected case acts on, cast per case, for example LoginFragment for kind 0. Only
     * the default case allows it to be null, and there the click then does nothing.
     */
    public final Object target;
    /**
     * Second value for the case, such as the chosen country or the clicked entity. Kind 2 never
     * reads it.
     */
    public final Object argument;

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 have their own branch. Every other value, including negative ones, falls to
        // the table-of-contents branch.
        switch (this.kind) {
            case 0:
                LoginFragment fragment = (LoginFragment) this.target;
                CountryCodeRecord country = (CountryCodeRecord) this.argument;
                // Both values must be non-null before the binding is touched. The check throws
                // otherwise.
                Checks.checkNotNullParameter(fragment, FileImporter.decodeString(""));
                Checks.checkNotNullParameter(country, TouchEffects.decodeString(""));
                LoginFormBinding binding = fragment.binding;
                if (binding == null) {
                    Checks.throwUninitializedPropertyAccess(FileImporter.decodeString(""));
                    // Ends the branch even if the preceding call returns normally, so a null
                    // binding is never dereferenced.
                    throw null;
                }
                String emailValue = String.valueOf(binding.emailInput.getText());
                LoginFormBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Checks.throwUninitializedPropertyAccess(TouchEffects.decodeString(""));
                    throw null;
                }
                String passValue = String.valueOf(binding2.passwordInput.getText());
                // The email is checked against the chosen country's code first, and the password
                // is checked only if the email passes, so at most one field is recolored per
                // click.
                if (!IdValidator.matchesType(country.countryCode, emailValue)) {
                    LoginFormBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedPropertyAccess(FileImporter.decodeString(""));
                        throw null;
                    }
                    // Marks the rejected email field by setting its text color from the given
                    // color resource. The typed text is kept.
                    binding3.emailInput.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100271));
                    return;
                } else if (!IdValidator.isSafeText(passValue)) {
                    LoginFormBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Checks.throwUninitializedPropertyAccess(TouchEffects.decodeString(""));
                        throw null;
                    }
                    binding4.passwordInput.setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131100271));
                    return;
                } else {
                    return;
                }
            case 1:
                HostFragment fragment2 = (HostFragment) this.target;
                View screenView = (View) this.argument;
                Checks.checkNotNullParameter(fragment2, XorDecoder.decode(""));
                Checks.checkNotNullParameter(screenView, TextUtilsKt.unscramble(""));
                HostCodeInputBinding bindingHolder = fragment2.bindingHolder;
                if (bindingHolder == null) {
                    Checks.throwUninitializedPropertyAccess(XorDecoder.decode(""));
                    throw null;
                }
                // Shows the overlay and disables submit before the check starts, so the same code
                // cannot be submitted again while it runs.
                bindingHolder.binding.overlay.setVisibility(View.VISIBLE);
                HostCodeInputBinding bindingHolder2 = fragment2.bindingHolder;
                if (bindingHolder2 == null) {
                    Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                    throw null;
                }
                bindingHolder2.binding.submit.setEnabled(false);
                // Joins the four digit fields in order, so 4, 0, 7 and 1 give "4071". An empty
                // field adds no characters, so the code can be shorter than four.
                StringBuilder sb = new StringBuilder();
                HostCodeInputBinding bindingHolder3 = fragment2.bindingHolder;
                if (bindingHolder3 == null) {
                    Checks.throwUninitializedPropertyAccess(XorDecoder.decode(""));
                    throw null;
                }
                StringBuilder append = sb.append((Object) bindingHolder3.binding.digit1.getText());
                HostCodeInputBinding bindingHolder4 = fragment2.bindingHolder;
                if (bindingHolder4 == null) {
                    Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                    throw null;
                }
                StringBuilder append2 = append.append((Object) bindingHolder4.binding.digit2.getText());
                HostCodeInputBinding bindingHolder5 = fragment2.bindingHolder;
                if (bindingHolder5 == null) {
                    Checks.throwUninitializedPropertyAccess(XorDecoder.decode(""));
                    throw null;
                }
                StringBuilder append3 = append2.append((Object) bindingHolder5.binding.digit3.getText());
                HostCodeInputBinding bindingHolder6 = fragment2.bindingHolder;
                if (bindingHolder6 == null) {
                    Checks.throwUninitializedPropertyAccess(TextUtilsKt.unscramble(""));
                    throw null;
                }
                String code = append3.append((Object) bindingHolder6.binding.digit4.getText()).toString();
                // The same code goes to both the result handler and the check callback, and
                // IntentActionHelper runs that callback. The clicked view travels with the
                // handler.
                StatusResultHandler callback = new StatusResultHandler(fragment2, code, screenView);
                new IntentActionHelper(new ItemCheckCallback(fragment2, code, callback)).execute();
                return;
            case 2:
                AudioHighlightAdapter.ItemActionListener listener = (AudioHighlightAdapter.ItemActionListener) this.target;
                // The argument is ignored for this kind.
                listener.onSecondAction();
                return;
            case 3:
                SearchResultsAdapter.ResultClickListener listener2 = (SearchResultsAdapter.ResultClickListener) this.target;
                ProductEntity item = (ProductEntity) this.argument;
                Checks.checkNotNullParameter(listener2, DeviceSecurityChecker.xorDecodeD(""));
                Checks.checkNotNullParameter(item, ConnectionCheckState.decodeString(""));
                listener2.onEntryClick(item);
                return;
            case 4:
                VideoSharedViewModel videoSharedViewModel = (VideoSharedViewModel) this.target;
                NoteRecord range = (NoteRecord) this.argument;
                // Throws NullPointerException if the view model is null, before the note is
                // checked.
                Objects.requireNonNull(videoSharedViewModel);
                Checks.checkNotNullParameter(range, AppContextHolder.decode(""));
                // Stores the clicked note in the view model's selectedNote holder, from which its
                // observers receive it.
                videoSharedViewModel.selectedNote.setValue(range);
                return;
            case 5:
                MessageDialog messageDialog = (MessageDialog) this.target;
                MessageDialog.ButtonListener listener3 = (MessageDialog.ButtonListener) this.argument;
                Checks.checkNotNullParameter(messageDialog, TOCExtractor.decodeString(""));
                Checks.checkNotNullParameter(listener3, SignatureBuilder.xorDecode(""));
                // cancelable works as a once flag. The listener runs and the dialog is dismissed
                // only while it is false, and setting it true afterwards makes later clicks on
                // this button do nothing.
                if (!messageDialog.cancelable) {
                    listener3.onClick(messageDialog);
                    messageDialog.dialog.dismiss();
                    messageDialog.cancelable = true;
                    return;
                }
                return;
            default:
                TocAdapter.TocListener listener4 = (TocAdapter.TocListener) this.target;
                TocEntry item2 = (TocEntry) this.argument;
                // A null listener makes the click do nothing. A non-null one must be a
                // PdfPageSelectHandler, or the cast throws ClassCastException.
                if (listener4 != null) {
                    PdfPageSelectHandler pdfPageSelectHandler = (PdfPageSelectHandler) listener4;
                    // The entry is passed on as it is, even if it is null.
                    pdfPageSelectHandler.gotoSelectedPage(item2);
                }
        }
    }

    /**
     * Parameters arrive as target, argument, kind, which differs from the field order.
     */
    public ClickDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
