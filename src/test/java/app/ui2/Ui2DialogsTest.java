package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.crypto.DialogHelper;
import app.protect.DialogType;

// The dialogs that app.ui2 hands its listeners to: each opens, and its buttons do what the listener says.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Ui2DialogsTest {

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dismissListenersCloseTheNoticeOnEitherButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showTwoButtonNotice(DialogType.REJECTED, activity, new DialogDismisser());
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        DialogHelper.showLogoutAlert(activity, new DismissDialogListener());
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertFalse(activity.isFinishing());
    }
}
