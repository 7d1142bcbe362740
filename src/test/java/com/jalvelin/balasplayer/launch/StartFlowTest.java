package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvelin.balasplayer.checks.AttestationWorker;
import com.jalvelin.balasplayer.checks.SignatureWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.Constants;

// The start's own paths: server check, APK hash and home screen (the notice and the sign-in: SignInFlowTest).
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @org.junit.Before
    public void setUp() {
        // WorkManager with an executor that runs no job: the queued jobs stay to be read.
        com.jalvelin.balasplayer.otp.ProductScreenTest.startWork(false);
    }

    @Test
    public void signInEntryOpensThePhoneSignInUntilVerified() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(com.jalvelin.balasplayer.R.id.main_accept).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constants.extraFlagKey, false));
        com.hbb20.CountryCodePicker picker = home.findViewById(com.jalvelin.balasplayer.R.id.main_country);
        assertEquals(picker.getSelectedCountryNameCode(), next.getStringExtra(Constants.extraCountryKey));
        assertTrue(home.isFinishing());

        Intent verified = new Intent().putExtra(Constants.EXTRA_VERIFIED, true);
        home = Robolectric.buildActivity(MainActivity.class, verified).setup().get();
        assertEquals(android.view.View.GONE, home.findViewById(com.jalvelin.balasplayer.R.id.main_signin).getVisibility());
    }

    @Test
    public void unreachableServerAsksWhetherToGoOn() throws Exception {
        // A port where nothing answers: both probes fail.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        System.setProperty("balasplayer.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        try {
            ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
            android.app.Dialog dialog = null;
            for (int i = 0; i < 600 && dialog == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
            android.widget.TextView message = dialog.findViewById(com.jalvelin.balasplayer.R.id.message_text);
            assertTrue(message.getText().toString().endsWith(app.protect.DialogType.SERVER_UNREACHABLE.text));
            // The second button closes the app.
            dialog.findViewById(com.jalvelin.balasplayer.R.id.secondaryButton).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("balasplayer.server");
        }
    }
}
