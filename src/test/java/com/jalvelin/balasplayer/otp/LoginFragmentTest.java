package com.jalvelin.balasplayer.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.LaunchActivity;
import com.jalvelin.balasplayer.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.data.CountryCodeRecord;
import app.storage.BackgroundTask;
import app.ui.Constants;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Test
    public void theFormShowsTheStoredRecordAndRejectsANumberThatIsNone() throws Exception {
        // as the licence check opens the home screen, with the record it confirmed
        CountryCodeRecord record = new CountryCodeRecord(0, "IR", "ir", "### ### ####", "Asia/Tehran", "+98", "Iran");
        MainActivity confirmed = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_RECORD, record)).setup().get();
        // which goes on at the code request; the home screen that the sign-in opens then shows the record in its login tab
        assertEquals(LaunchActivity.class.getName(), Shadows.shadowOf(confirmed).getNextStartedActivity().getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.login_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BackgroundTask.executor.submit(() -> { }).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoginFragment fragment = (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(record.getLocalizedName(activity), fragment.binding.footerText.getText().toString());
        // the login button checks the number against the record's country: letters are no phone number
        assertFalse(fragment.binding.submitButton.isEnabled()); // on once a field is typed in
        fragment.binding.emailInput.setText("abc");
        fragment.binding.submitButton.performClick();
        assertEquals(androidx.core.content.ContextCompat.getColor(activity, 0x7f06026f), fragment.binding.emailInput.getCurrentTextColor());
    }
}
