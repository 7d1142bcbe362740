/*
 * Reacts to the result of the licence request started from the notice screen. A response is
 * decoded into an integer code. OK opens MainActivity carrying payload and closes the notice,
 * DENIED re-enables the action button and shows a toast, and FAILED re-enables it and shows a
 * notice handled by ExitDialogListener. A failed request offers a retry dialog and a cancelled one
 * an error dialog, and each callback hides the progress bar.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.check.ResultCallbacks;
import app.crypto.DialogHelper;
import app.crypto.PlatformStrings;
import app.data.CountryCodeRecord;
import app.protect.Checks;
import app.protect.CipherUtil;
import app.protect.DialogType;
import codes.ResultCodes;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.text.ErrorMessagesKt;
import database.XorDecoder;
import ui.binding.NoticeLayoutBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class LicenseResultHandler implements ResultCallbacks.ResultCallback {
    public final LicenseNoticeActivity activity;
    public final CountryCodeRecord payload;

    @Override
    public void onResponse(@Nullable ArrayList<Object> response) {
        NoticeLayoutBinding b = activity.binding;
        if (b == null) {
            Checks.fail(XorDecoder.decode(""));
            throw null;
        }

        b.progressBar.setVisibility(View.GONE);
        // With a null response, String.valueOf receives a null Object and passes the text "null"
        // to CipherUtil.encodeWithAppKey. Whatever that returns must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException otherwise.
        int code = Integer.parseInt(CipherUtil.encodeWithAppKey(String.valueOf(response == null ? null : response.get(0)), activity.getApplicationContext()));

        if (code == ResultCodes.OK.code) {
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.putExtra(Constants.EXTRA_RECORD, payload);
            activity.startActivity(intent);
            // Finishing after startActivity takes the notice screen off the back stack, so Back
            // from MainActivity does not return to it.
            activity.finish();
            return;
        }

        if (code == ResultCodes.DENIED.code) {
            b = activity.binding;
            if (b == null) {
                Checks.fail(ErrorMessagesKt.errorText(""));
                throw null;
            }

            b.actionButton.setEnabled(true);
            String message = PlatformStrings.getPlatformFooter();
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }

        // A code that matches none of the three constants leaves the action button as it was; only
        // the progress bar changes.
        if (code == ResultCodes.FAILED.code) {
            b = activity.binding;
            if (b == null) {
                Checks.fail(XorDecoder.decode(""));
                throw null;
            }

            b.actionButton.setEnabled(true);
            DialogHelper.showSingleButtonNotice(DialogType.NOTICE, activity, new ExitDialogListener(activity));
        }
    }

    @Override
    public void onFailure(@Nullable String errorMessage) {
        NoticeLayoutBinding b = activity.binding;
        if (b == null) {
            Checks.fail(ErrorMessagesKt.errorText(""));
            throw null;
        }

        b.actionButton.setEnabled(true);
        b = activity.binding;
        if (b == null) {
            Checks.fail(XorDecoder.decode(""));
            throw null;
        }

        b.progressBar.setVisibility(View.GONE);
        // RetryDialogListener's positive button clicks the action button again, and its negative
        // button finishes this activity.
        DialogHelper.showTwoButtonNotice(DialogType.CONFIRM, activity, new RetryDialogListener(activity));
    }

    @Override
    public void onCancel() {
        NoticeLayoutBinding b = activity.binding;
        if (b == null) {
            Checks.fail(ErrorMessagesKt.errorText(""));
            throw null;
        }

        b.progressBar.setVisibility(View.GONE);
        b = activity.binding;
        if (b == null) {
            Checks.fail(XorDecoder.decode(""));
            throw null;
        }

        b.actionButton.setEnabled(true);
        DialogHelper.showSingleButtonNotice(DialogType.ERROR, activity, new ErrorDialogListener(activity));
    }

    public LicenseResultHandler(LicenseNoticeActivity activity, CountryCodeRecord payload) {
        this.activity = activity;
        this.payload = payload;
    }
}
