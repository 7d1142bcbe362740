package com.jalvelin.balasplayer.launch.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import adapters.OtpListAdapter;
import app.video.FlagViewModel;
import entity.ItemEntry;

// An entry of the codes list opens the code check with its address and code; the code given, the check verifies at once and goes
// back, and the raised flag makes the list clear itself and reload.
@RunWith(RobolectricTestRunner.class)
public class OtpFragmentTest {
    @Test
    public void anEntryOpensTheCodeCheckAndTheListReloadsAfterIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.login_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        NavController nav = host.getNavController();
        nav.navigate(R.id.otp_vis);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        OtpFragment fragment = (OtpFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        int[] reloads = {0};
        fragment.callback = () -> reloads[0]++;
        List<Bundle> opened = new ArrayList<>();
        nav.addOnDestinationChangedListener((controller, destination, args) -> {
            if (destination.getId() == R.id.verification_vis) opened.add(args);
        });
        OtpListAdapter adapter = (OtpListAdapter) fragment.listBinding.recyclerView.getAdapter();
        ItemEntry entry = new ItemEntry();
        entry.key = "a@b.c";
        entry.value = "123456";
        adapter.items.add(entry);
        adapter.listener.onItemClick(entry);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, opened.size());
        assertEquals("a@b.c", opened.get(0).getString("email"));
        assertEquals("123456", opened.get(0).getString("code"));
        assertEquals(R.id.otp_vis, nav.getCurrentDestination().getId());
        OtpFragment shown = (OtpFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(((OtpListAdapter) shown.listBinding.recyclerView.getAdapter()).items.isEmpty());
        assertEquals(1, reloads[0]);
        assertFalse(((FlagViewModel) shown.viewModel.getValue()).flagState.getValue());
    }
}
