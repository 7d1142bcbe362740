package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.jalvelin.balasplayer.R;

// Row touch feedback of the lists: pressed colour on DOWN, rest colour on UP; the plain effect clicks on UP, the consuming one leaves the click to the view.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TouchEffectsTest {

    private static boolean touch(View view, int action) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0));
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pressedColourThenClickOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicks = new int[1];
        android.widget.LinearLayout list = new android.widget.LinearLayout(activity);
        activity.setContentView(list);
        View row = new View(activity);
        list.addView(row, 10, 10);
        row.setOnClickListener(v -> clicks[0]++);
        new TouchEffects().attachTouchEffect(activity, row);
        touch(row, MotionEvent.ACTION_DOWN);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), color(row));
        assertTrue(touch(row, MotionEvent.ACTION_UP));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContextCompat.getColor(activity, R.color.colorSecondary), color(row));
        assertEquals(1, clicks[0]);

        View other = new View(activity);
        list.addView(other, 10, 10); // attached: the view's own click runs on release
        other.setOnClickListener(v -> clicks[0]++);
        new TouchEffects().attachConsumingTouchEffect(activity, other);
        touch(other, MotionEvent.ACTION_DOWN);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), color(other));
        touch(other, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContextCompat.getColor(activity, R.color.colorSecondary), color(other));
        assertEquals(2, clicks[0]);
    }
}
