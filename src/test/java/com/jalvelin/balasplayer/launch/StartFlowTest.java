package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvelin.balasplayer.checks.AttestationWorker;
import com.jalvelin.balasplayer.checks.SignatureWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.CountryCodeRecord;
import app.imagecache.dao.SettingsDao;
import app.protect.CipherUtil;
import app.security.EcdhKeyExchange;
import app.storage.BackgroundTask;
import app.storage.DataStore;
import app.ui.Constants;
import app.ui.VerificationHost;
import app.ui.VerificationResultHandler;

// The start's own paths: server check, APK hash and home screen (the notice and the sign-in: SignInFlowTest).
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @org.junit.Before
    public void setUp() {
        // WorkManager with an executor that runs no job: the queued jobs stay to be read.
        com.jalvelin.balasplayer.otp.ProductScreenTest.startWork(false);
    }

    @Test
    public void aGoodStartShowsTheSignInEntryWhichOpensThePhoneSignIn() {
        // as VerificationResultHandler opens it once the start's check passed (no sign-in stored: SignInFlowTest for one)
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        home.findViewById(com.jalvelin.balasplayer.R.id.main_accept).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhoneEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(Constants.extraFlagKey, false));
        com.hbb20.CountryCodePicker picker = home.findViewById(com.jalvelin.balasplayer.R.id.main_country);
        assertEquals(picker.getSelectedCountryNameCode(), next.getStringExtra(Constants.extraCountryKey));
        assertTrue(home.isFinishing());
    }

    // The start with no server answering (a port where nothing does: both probes fail), up to its question whether to go on.
    private static ConsentActivity unanswered() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        System.setProperty("balasplayer.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        closed.close();
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class).setup().get();
        for (int i = 0; i < 600 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @After
    public void tearDown() {
        System.clearProperty("balasplayer.server");
    }

    @Test
    public void unreachableServerAsksWhetherToGoOn() throws Exception {
        ConsentActivity activity = unanswered();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView message = dialog.findViewById(com.jalvelin.balasplayer.R.id.message_text);
        assertTrue(message.getText().toString().endsWith(app.protect.DialogType.SERVER_UNREACHABLE.text));
        // The second button closes the app.
        dialog.findViewById(com.jalvelin.balasplayer.R.id.secondaryButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServerCheckAnsweringTwoClearsTheDataAndAsksToRestart() throws Exception {
        ConsentActivity start = unanswered();
        org.robolectric.shadows.ShadowDialog.reset();
        SettingsDao settings = DataStore.getDatabase(start).countryDao();
        BackgroundTask.executor.submit(() -> settings.insert(new CountryCodeRecord(0, "a", "b", "c", "d", "e", "f"))).get();
        // The check's answer "2", sealed under an app key (one of the test's own, dropped after) as the server's answers are.
        EcdhKeyExchange.generateKeyPair();
        EcdhKeyExchange.deriveSharedKeys(EcdhKeyExchange.publicKeyX.toString(), EcdhKeyExchange.publicKeyY.toString(), start);
        String reply = CipherUtil.decodeWithAppKey("2", start);
        new VerificationResultHandler(new VerificationHost(start)).onResult(new ArrayList<>(List.of(reply)));
        EcdhKeyExchange.encKey = null;
        android.widget.TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.jalvelin.balasplayer.R.id.message_text);
        assertEquals(app.protect.DialogType.RESET_DATA.text, message.getText().toString());
        assertNull(BackgroundTask.executor.submit(settings::getCurrent).get());
    }
}
