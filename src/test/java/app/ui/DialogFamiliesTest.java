package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.crypto.DialogHelper;
import app.data.CountryCodeRecord;
import app.protect.DialogType;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.LaunchActivity;
import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import com.jalvelin.balasplayer.otp.ProductScreenTest;

// The app's message dialogs (DialogHelper shows them as MessageDialogs): each family opens, and its buttons do what the listeners say.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogFamiliesTest {

    // Presses a button (R.id.primaryButton / secondaryButton) of the dialog showing last.
    static Dialog press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Before
    public void setUp() {
        // The licence notice's protection start-up queues its checks: WorkManager with an executor that runs none.
        ProductScreenTest.startWork(false);
    }

    private static LicenseNoticeActivity notice() {
        CountryCodeRecord record = new CountryCodeRecord(0, "code", "flag", "format", "zone", "dial", "name");
        return Robolectric.buildActivity(LicenseNoticeActivity.class, new Intent().putExtra(Constants.EXTRA_RECORD, record)).setup().get();
    }

    // Dismiss: the notices of the code check and of ui2's screens close on either button and leave the screen as it is.
    @Test
    public void dismissListenersCloseTheNoticeOnEitherButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showTwoButtonNotice(DialogType.REJECTED, activity, new app.ui2.DialogDismisser());
        assertFalse(press(R.id.secondaryButton).isShowing());
        DialogHelper.showBlockedAlert(activity, new InfoMessageListener());
        assertFalse(press(R.id.primaryButton).isShowing());
        assertFalse(activity.isFinishing());
    }

    // Retry: the first button presses the screen's button again (licence notice, code request, code check); the second closes.
    @Test
    public void retryDialogsPressTheScreensButtonAgain() {
        int[] clicks = new int[3];
        LicenseNoticeActivity notice = notice();
        notice.binding.actionButton.setOnClickListener(v -> clicks[0]++);
        new LicenseResultHandler(notice, null).onFailure("no answer");
        assertFalse(press(R.id.primaryButton).isShowing());
        assertEquals(1, clicks[0]);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.binding.submitButton.setOnClickListener(v -> clicks[1]++);
        new ResultHandler(launch, "id").onFailure("no answer");
        press(R.id.primaryButton);
        assertEquals(1, clicks[1]);
        new ResultHandler(launch, "id").onFailure("no answer");
        assertFalse(press(R.id.secondaryButton).isShowing());
        assertFalse(launch.isFinishing());

        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        verification.binding.submitButton.setOnClickListener(v -> clicks[2]++);
        new ResultHandler(verification).onFailure("no answer");
        press(R.id.primaryButton);
        assertEquals(1, clicks[2]);
        new ResultHandler(verification).onFailure("no answer");
        press(R.id.secondaryButton);
        assertTrue(verification.isFinishing());
    }

    // Finish: the licence notice's failure notice (ExitDialogListener) and the cancelled code request close their screen.
    @Test
    public void closingNoticesFinishTheirScreen() {
        LicenseNoticeActivity notice = notice();
        DialogHelper.showSingleButtonNotice(DialogType.NOTICE, notice, new ExitDialogListener(notice));
        press(R.id.primaryButton);
        assertTrue(notice.isFinishing());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        new ResultHandler(launch, "id").onCancel();
        press(R.id.primaryButton);
        assertTrue(launch.isFinishing());
    }

    // Exit: an unreadable answer to the code check ends with a notice whose button closes all the app's screens.
    @Test
    public void unreadableCodeCheckAnswerExitsTheApp() {
        VerificationActivity verification = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        new ResultHandler(verification).onResult(new ArrayList<Object>(Collections.singletonList("garbled")));
        assertEquals(DialogType.ERROR.text, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text)).getText().toString());
        press(R.id.primaryButton);
        assertTrue(verification.isFinishing());
    }
}
