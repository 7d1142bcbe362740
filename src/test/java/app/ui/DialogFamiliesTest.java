package app.ui;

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

// The app's message dialogs: each family opens, and its buttons do what the listeners say.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogFamiliesTest {

    static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void noticeOfTheCodeCheckClosesOnOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showBlockedAlert(activity, new InfoMessageListener());
        AlertDialog dialog = click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
