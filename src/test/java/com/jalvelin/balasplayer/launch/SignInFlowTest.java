package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launcher.GuardWorker;
import com.jalvelin.balasplayer.otp.HomeListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.check.LoginRequestTask;
import app.crypto.PlatformStrings;
import app.security.EcdhKeyExchange;
import app.store.IntentActionHelper;
import app.ui.Constants;
import app.ui.LoginResultCallback;
import app.validation.IdType;
import standin.AppServer;

// Sign-in by phone and one-time code, screen by screen, against the server stand-in.
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    private static final String TYPE = IdType.FIRST.name();
    private static final String ID = "1234567891"; // its check digit holds
    private static final String PHONE = "+15550100";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager with an executor that runs no job: an alert stays queued, to be read.
        androidx.work.Configuration configuration = new androidx.work.Configuration.Builder().setExecutor(command -> { }).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(Runnable::run), true));
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        EcdhKeyExchange.encKey = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    private static <T> T await(Supplier<T> what) throws Exception {
        T value = null;
        for (int i = 0; i < 1200 && (value == null || Boolean.FALSE.equals(value)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            value = what.get();
        }
        return value;
    }

    private static PhoneEntryActivity phoneEntry(String phone) {
        Intent intent = new Intent().putExtra(Constants.extraCountryKey, TYPE).putExtra(Constants.extraFlagKey, true);
        PhoneEntryActivity entry = Robolectric.buildActivity(PhoneEntryActivity.class, intent).setup().get();
        entry.binding.idInput.setText(ID);
        entry.binding.phoneInput.setText(phone);
        entry.binding.submitButton.performClick();
        return entry;
    }

    private static List<String> queuedAlerts(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List<String> names = new ArrayList<>();
        for (WorkSpec spec : workManager.getWorkDatabase().workSpecDao().getWorkSpecs(
                workManager.getWorkDatabase().workSpecDao().getAllWorkSpecIds())) {
            names.add(spec.input.getString(GuardWorker.inputKey));
        }
        return names;
    }

    private static String dialogText() throws Exception {
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        String text = ((TextView) dialog.findViewById(R.id.message_text)).getText().toString();
        dialog.findViewById(R.id.primaryButton).performClick();
        ShadowDialog.reset();
        return text;
    }

    private static boolean holds(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) || holds(fragment.getChildFragmentManager(), type)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPhoneNumberThenAWrongCodeThenANewCodeOpensTheHomeList() throws Exception {
        PhoneEntryActivity entry = phoneEntry(PHONE);
        // The number patterns are hidden (a decode returns ""): the app's own check takes a number for an invalid input.
        assertTrue(queuedAlerts(entry).contains("INVALID_INPUT"));
        assertNull(shadowOf(entry).getNextStartedActivity());

        // The step after the check, as LoginClickListener takes it.
        LoginResultCallback callback = new LoginResultCallback(entry, PHONE, ID, TYPE, true, entry.getIntent().getExtras());
        new IntentActionHelper(new LoginRequestTask(callback, entry.getApplicationContext(), TYPE, ID, PHONE)).execute();
        Intent next = await(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals(VerificationActivity.class.getName(), next.getComponent().getClassName());
        VerificationActivity screen = Robolectric.buildActivity(VerificationActivity.class, next).setup().get();
        assertFalse(screen.binding.submitButton.isEnabled()); // a new code only after the countdown

        String code = server.issuedCode(PHONE);
        screen.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.binding.verifyButton.performClick();
        assertEquals("BLOCKED", dialogText()); // the code check's answer to a wrong code
        assertTrue(screen.binding.submitButton.isEnabled());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A new code for the same sign-in: its answer restarts the countdown.
        screen.binding.submitButton.performClick();
        assertEquals(Boolean.TRUE, await(() -> screen.binding.progressBar.getVisibility() == View.GONE));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.binding.submitButton.isEnabled());
        assertTrue(server.calls.contains("ResendCode"));
        code = server.issuedCode(PHONE);
        screen.binding.codeInput.setText(code);
        screen.binding.verifyButton.performClick();
        Intent home = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.main_signin).getVisibility());
        assertTrue(holds(main.getSupportFragmentManager(), HomeListFragment.class));
    }

    @Test
    public void anEmptyPhoneFieldIsRefusedWithTheAppsMessage() throws Exception {
        PhoneEntryActivity entry = phoneEntry("");
        // An empty field passes the placeholder check; the server refuses a request with no number.
        assertTrue(await(entry.binding.submitButton::isEnabled));
        assertTrue(server.calls.contains("Login"));
        assertEquals(PlatformStrings.getPlatformFooter(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, entry.binding.progressBar.getVisibility());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(queuedAlerts(entry).isEmpty());
    }
}
