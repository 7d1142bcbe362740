package app.files;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.RangeRecord;

// A note's row in the player shows the note's text and the position it was taken at, each in its own line.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotesListTest {
    @Test
    public void noteRowShowsItsTextAndPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        RangeRecord note = new RangeRecord();
        note.tag = "Key formula";
        note.endTime = 65_000;
        ItemAdapter adapter = new ItemAdapter(activity, Arrays.asList(note), null);

        ItemAdapter.ItemViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("Key formula", row.subtitleView.getText().toString());
        assertEquals(util.DebugLog.formatTime(65_000), row.titleView.getText().toString());
    }
}
