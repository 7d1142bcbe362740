package pdf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.PdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PdfPageController;

// Back on the reader: an unchanged document closes at once, a changed one asks first and stays on "no".
@RunWith(RobolectricTestRunner.class)
public class PdfExitTest {
    @Test
    public void backAsksBeforeLeavingAChangedDocument() {
        PdfActivity unchanged = Robolectric.buildActivity(PdfActivity.class).get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class).get();
        new PdfPageController(activity).OnPDFPageModified(0); // as the reader's view tells of an edited page
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.secondaryButton).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.primaryButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
