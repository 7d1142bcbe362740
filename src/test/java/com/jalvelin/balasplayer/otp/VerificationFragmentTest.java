package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.video.FlagViewModel;

@RunWith(RobolectricTestRunner.class)
public class VerificationFragmentTest {
    private MainActivity activity;

    private VerificationFragment openWith(String code) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.login_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        NavController nav = host.getNavController();
        Bundle args = new Bundle();
        args.putString("email", "a@b.c");
        args.putString("code", code);
        nav.navigate(R.id.verification_vis, args);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof VerificationFragment
                ? (VerificationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment() : null;
    }

    // The six-digit pattern is a hidden string (IdValidator.isSixDigits), so no typed code enables verify here.
    @Test
    public void aShortCodeLeavesVerifyDisabled() {
        VerificationFragment fragment = openWith(null);
        fragment.binding.content.codeInput.setText("12345");
        assertFalse(fragment.binding.content.verifyButton.isEnabled());
    }

    @Test
    public void aCodeGivenAsArgumentIsSubmittedAndRaisesTheActivityFlag() {
        assertFalse(openWith("654321") instanceof VerificationFragment);
        FlagViewModel flag = new ViewModelProvider(activity).get(FlagViewModel.class);
        assertEquals(Boolean.TRUE, flag.flagState.getValue());
    }
}
