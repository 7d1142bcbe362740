package app.files;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import database.GroupEntity;

// The sessions list of the home screen shows each product's name and description (its rows were blank).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionsListTest {
    @Test
    public void rowShowsTheProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupEntity first = new GroupEntity();
        first.name = "Physics";
        first.description = "12 lessons";
        GroupEntity second = new GroupEntity();
        second.name = "Chemistry";
        SimpleListAdapter adapter = new SimpleListAdapter(activity, Arrays.asList(first, second));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);

        SimpleListAdapter.TextViewHolder row = (SimpleListAdapter.TextViewHolder) holder;
        assertEquals("Physics", row.primaryText.getText().toString());
        assertEquals("12 lessons", row.secondaryText.getText().toString());
        assertEquals(2, adapter.getItemCount());
    }
}
