package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.check.ResultCallbacks;
import database.GroupEntity;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {
    private HomeListFragment open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (HomeListFragment) shown;
    }

    @Test
    public void homeScreenShowsTheSessionsAndHidesTheSpinnerWhenSyncIsDone() {
        HomeListFragment fragment = open();
        ArrayList<GroupEntity> groups = new ArrayList<>();
        groups.add(new GroupEntity());
        groups.add(new GroupEntity());
        fragment.viewModel.items.addAll(groups);
        fragment.viewModel.sessions.setValue((java.util.List) fragment.viewModel.items);
        fragment.viewModel.state.setValue(ResultCallbacks.State.INSTANCE);
        assertEquals(2, fragment.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.binding.loadingIndicator.getVisibility());
    }
}
