package app.ui3;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

// The home screen's bottom navigation: each tab keeps its own back stack, reselecting a tab pops it to its start, and going back
// from another tab's start returns to the first tab.
@RunWith(RobolectricTestRunner.class)
public class TabBackStackTest {
    private MainActivity activity;

    private NavController select(int tab) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(tab);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    @Test
    public void eachTabKeepsItsOwnBackStack() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavController login = select(R.id.login_nav);
        login.navigate(R.id.otp_vis);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.movies_vis, select(R.id.main_nav).getCurrentDestination().getId());
        assertEquals(R.id.search_vis, select(R.id.search_nav).getCurrentDestination().getId());
        // back on the login tab, its own screen is still on top; picking the tab again pops to its start
        assertEquals(R.id.otp_vis, select(R.id.login_nav).getCurrentDestination().getId());
        assertEquals(R.id.login_vis, select(R.id.login_nav).getCurrentDestination().getId());
        // back from another tab's start goes to the first tab
        activity.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.main_nav, ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).getSelectedItemId());
        assertEquals(R.id.movies_vis, ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController().getCurrentDestination().getId());
    }

    // A re-created home screen shows the tab that was selected, not the first one
    @Test
    public void aRecreatedScreenShowsTheSelectedTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        select(R.id.login_nav);
        controller.recreate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        assertEquals(R.id.login_vis, ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController().getCurrentDestination().getId());
        assertEquals(R.id.search_vis, select(R.id.search_nav).getCurrentDestination().getId());
    }
}
