package com.jalvelin.balasplayer.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.jalvelin.balasplayer.otp.ProductScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.check.LoginRequestTask;
import app.data.CountryCodeRecord;
import app.protect.StorageUtils;
import app.security.EcdhKeyExchange;
import app.store.IntentActionHelper;
import app.ui.Constants;
import app.ui.LoginClickListener;
import app.ui.LoginResultCallback;
import standin.AppServer;

// Sign-in, screen by screen from the sign-in entry, against the server stand-in: the notice, the country page, the code request and code.
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {
    private static final String ID = "1234567891";
    private static final String PHONE = "+15550100";
    private AppServer server;
    private String country;

    @Before
    public void setUp() throws Exception {
        // WorkManager with an executor that runs no job: an alert stays queued, to be read.
        ProductScreenTest.startWork(false);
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

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    // Runs each queued alert's GuardWorker as WorkManager would: its report goes to the server.
    private static void runQueuedAlerts(Context context) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        java.util.concurrent.Executor direct = Runnable::run;
        for (WorkSpec spec : workManager.getWorkDatabase().workSpecDao().getWorkSpecs(
                workManager.getWorkDatabase().workSpecDao().getAllWorkSpecIds())) {
            new GuardWorker(context, new androidx.work.WorkerParameters(java.util.UUID.randomUUID(), spec.input, List.of(),
                    new androidx.work.WorkerParameters.RuntimeExtras(), 0, direct, new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(direct),
                    androidx.work.WorkerFactory.getDefaultWorkerFactory(), null, null)).doWork();
        }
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

    // Signed in as the app signs in a record that the licence check accepted (the start's MainActivity hands it on as it is
    // created): its code request for the number, the code the server issued, and the home screen it opens.
    public static MainActivity signIn(AppServer server) throws Exception {
        VerificationActivity screen = codeScreen();
        screen.binding.codeInput.setText(server.issuedCode(ID));
        screen.binding.verifyButton.performClick();
        return next(screen, MainActivity.class);
    }

    // The code screen that the record's code request opens
    private static VerificationActivity codeScreen() throws Exception {
        CountryCodeRecord record = new CountryCodeRecord(0, "alpha", "beta", "gamma", ID, PHONE, "US");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_RECORD, record)).create().get();
        LaunchActivity request = next(main, LaunchActivity.class);
        request.binding.codeInput.setText(ID);
        request.binding.submitButton.performClick();
        return next(request, VerificationActivity.class);
    }

    @Test
    public void aCodeInTheCodeRequestsAnswerIsFilledInAndVerified() throws Exception {
        server.codeInReply = true;
        VerificationActivity screen = codeScreen();
        assertFalse(screen.binding.codeInput.isEnabled());
        MainActivity home = next(screen, MainActivity.class);
        // the code sent is the one filled in; the token kept is the sign-in's, not the code
        assertEquals(server.received.get("Verify").get("code"), screen.binding.codeInput.getText().toString());
        assertEquals(server.received.get("Verify").get("token"), StorageUtils.readToken(home));
    }

    // From the sign-in entry (the screen the start opens once its check passed: VerificationResultHandler) through the phone form
    // and the three-field form to the notice.
    private LicenseNoticeActivity notice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        main.findViewById(R.id.main_accept).performClick();
        PhoneEntryActivity entry = next(main, PhoneEntryActivity.class);
        country = entry.getIntent().getStringExtra(Constants.extraCountryKey);
        entry.binding.idInput.setText(ID);
        entry.binding.phoneInput.setText(PHONE);
        entry.binding.submitButton.performClick();
        ChangePasswordActivity form = next(entry, ChangePasswordActivity.class);
        form.binding.firstInput.setText("Alpha");
        form.binding.secondInput.setText("Beta");
        form.binding.thirdInput.setText(" Gamma ");
        form.findViewById(R.id.password_confirm).performClick();
        return next(form, LicenseNoticeActivity.class);
    }

    @Test
    public void thePhoneFormOpensTheNoticeWhichLeadsBackToTheSignIn() throws Exception {
        LicenseNoticeActivity notice = notice();
        assertEquals(List.of(ID, PHONE, country, "gamma"), List.of(notice.binding.timeZoneText.getText().toString(),
                notice.binding.dialCodeText.getText().toString(), notice.binding.displayNameText.getText().toString(),
                notice.binding.phoneFormatText.getText().toString()));

        // The licence request of the record agrees the app key first (no request of this process has); it is then stopped by
        // the record's id, which goes encrypted under the device identity, read through hidden names.
        notice.binding.actionButton.performClick();
        assertTrue(await(() -> server.calls.contains("KeyExchange")));
        assertTrue(await(() -> queuedAlerts(notice).contains("STORAGE_READ_FAILED"))); // not signed in yet

        // Confirmed: the form again, filled, and now the sign-in, whose number check is hidden (a decode returns ""):
        // the app's own check refuses the number.
        notice.binding.confirmButton.performClick();
        PhoneEntryActivity again = next(notice, PhoneEntryActivity.class);
        assertEquals(List.of(ID, PHONE), List.of(again.binding.idInput.getText().toString(), again.binding.phoneInput.getText().toString()));
        again.binding.submitButton.performClick();
        assertTrue(queuedAlerts(again).contains("INVALID_INPUT"));
        assertNull(shadowOf(again).getNextStartedActivity());

        // The sign-in behind that check, as the form's listener sends it: the flag that the sign-in entry set goes on to the
        // code screen's request for a new code.
        LoginClickListener login = (LoginClickListener) shadowOf(again.binding.submitButton).getOnClickListener();
        new IntentActionHelper(new LoginRequestTask(new LoginResultCallback(again, PHONE, ID, login.loginType, login.flag, login.extras),
                again, login.loginType, ID, PHONE)).execute();
        VerificationActivity screen = next(again, VerificationActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        screen.binding.submitButton.performClick();
        assertEquals("true", await(() -> server.received.containsKey("ResendCode") ? server.received.get("ResendCode").get("flag") : null));
    }

    @Test
    public void aPickedCountryShowsItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.hbb20.CountryCodePicker picker = main.findViewById(R.id.main_country);
        android.webkit.WebView page = main.findViewById(R.id.main_page);
        picker.setCountryForNameCode("FR");
        assertFalse(picker.isEnabled());
        assertTrue(await(picker::isEnabled));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">FR<"));
        picker.setCountryForNameCode("DE");
        assertTrue(await(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">DE<")));
        // Picked again, a country's page comes from what was loaded.
        picker.setCountryForNameCode("FR");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">FR<"));
        assertEquals(2, server.calls.stream().filter("Page"::equals).count());
    }

    @Test
    public void theCodeRequestOfAnAcceptedRecordSignsInAndLaterReportsCarryTheToken() throws Exception {
        // A new user has reached the notice (its licence request is sent only after the sign-in, below).
        LicenseNoticeActivity notice = notice();
        // The licence request (Config) is refused by the stand-in: this begins behind it, where its OK goes (LicenseResultHandler).
        CountryCodeRecord record = new CountryCodeRecord(0, "alpha", "beta", "gamma", ID, PHONE, "US");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_RECORD, record)).setup().get();
        LaunchActivity request = next(main, LaunchActivity.class);
        assertTrue(main.isFinishing());

        // No number: the server refuses; the app offers to try again, here with a number.
        request.binding.submitButton.performClick();
        Dialog retry = await(ShadowDialog::getLatestDialog);
        assertEquals(app.protect.DialogType.REQUEST_FAILED.text, ((TextView) retry.findViewById(R.id.message_text)).getText().toString());
        ShadowDialog.reset();
        request.binding.codeInput.setText(ID);
        retry.findViewById(R.id.primaryButton).performClick();
        VerificationActivity screen = next(request, VerificationActivity.class);
        TextView timer = screen.findViewById(R.id.timer_text);
        assertTrue(timer.getText().toString().matches("0[45]:[0-5][0-9]"));
        assertFalse(screen.binding.submitButton.isEnabled()); // a new code only after the countdown

        String code = server.issuedCode(ID);
        screen.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.binding.verifyButton.performClick();
        assertEquals("BLOCKED", dialogText()); // the answer to a wrong code
        assertFalse(screen.binding.submitButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        assertEquals(View.GONE, timer.getVisibility());
        assertTrue(screen.binding.submitButton.isEnabled());

        // A new code for the same sign-in: its answer restarts the countdown.
        screen.binding.submitButton.performClick();
        assertEquals(Boolean.TRUE, await(() -> screen.binding.progressBar.getVisibility() == View.GONE));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.binding.submitButton.isEnabled());
        assertEquals(server.received.get("ResendCode").get("token"), screen.sessionToken); // the answer's session token
        assertEquals(server.received.get("RequestCode").get("flag"), server.received.get("ResendCode").get("flag")); // the country's flag
        screen.binding.codeInput.setText(server.issuedCode(ID));
        screen.binding.verifyButton.performClick();
        MainActivity home = next(screen, MainActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.main_signin).getVisibility());
        assertTrue(holds(home.getSupportFragmentManager(), HomeListFragment.class));

        // The sign-in's id and token are kept, for the reports sent from now on; the start's home screen no longer offers a sign-in.
        String token = server.received.get("Verify").get("token");
        assertEquals(List.of(ID, token), List.of(StorageUtils.readUserId(home), StorageUtils.readToken(home)));
        MainActivity started = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        assertEquals(View.GONE, started.findViewById(R.id.main_signin).getVisibility());

        // The notice's licence request now reads the stored id (no alert of a missing one) and stops at the device identity;
        // the alerts raised there are reported with the stored token.
        notice.binding.actionButton.performClick();
        assertTrue(await(() -> queuedAlerts(notice).contains("REFLECTION_ERROR")));
        assertFalse(queuedAlerts(notice).contains("STORAGE_READ_FAILED"));
        runQueuedAlerts(notice);
        assertEquals(token, await(() -> server.received.containsKey("Alert") ? server.received.get("Alert").get("token") : null));
    }
}
