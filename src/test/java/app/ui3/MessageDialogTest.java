package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.jalvelin.balasplayer.R;

// MessageDialog (used by the connection check): it opens with its text, and each button runs its listener once, then closes.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDialogTest {

    @Test
    public void buttonsRunTheirListenerOnceAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicks = new int[2];
        MessageDialog dialog = new MessageDialog(activity).setMessage("m")
                .setPrimaryButton("p", d -> clicks[0]++)
                .setSecondaryButton("s", d -> clicks[1]++)
                .show();
        assertTrue(dialog.dialog.isShowing());
        // Its width is set once the first layout is done, and the layouts then come to rest.
        shadowOf(Looper.getMainLooper()).idle();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width / 1.1f), dialog.dialog.getWindow().getAttributes().width);
        assertEquals("m", ((TextView) dialog.dialog.findViewById(R.id.message_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.primaryRow.getVisibility());
        dialog.secondaryButton.performClick();
        dialog.primaryButton.performClick();
        assertEquals(0, clicks[0]);
        assertEquals(1, clicks[1]);
        assertFalse(dialog.dialog.isShowing());

        MessageDialog second = new MessageDialog(activity).setPrimaryButton("p", d -> clicks[0]++).show();
        assertEquals(View.GONE, second.secondaryRow.getVisibility());
        second.primaryButton.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(second.dialog.isShowing());
    }

    @Test
    public void showDoesNothingOnAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        assertFalse(new MessageDialog(activity).setMessage("m").show().dialog.isShowing());
    }
}
