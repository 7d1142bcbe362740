package com.jalvelin.balasplayer.launch.otp;

import static com.jalvelin.balasplayer.otp.ProductScreenTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.jalvelin.balasplayer.otp.VerificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import app.check.LoginRequestTask;
import app.check.ResultCallbacks;
import app.security.EcdhKeyExchange;
import app.store.IntentActionHelper;
import app.ui.Constants;
import app.validation.IdType;
import standin.AppServer;

// The codes list of the login tab against the server: a sign-in elsewhere leaves its code waiting; its entry opens the code
// check, which verifies it and goes back to the list, reloaded; the check's resend asks for a new code.
// Nothing in the app navigates to the list (the login form's next step is not in the code): the test opens it in the tab's graph.
@RunWith(RobolectricTestRunner.class)
public class OtpFragmentTest {
    private static final String PHONE = "+15550100";
    private AppServer server;
    private NavHostFragment host;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        EcdhKeyExchange.encKey = null;
        new IntentActionHelper(new LoginRequestTask(new ResultCallbacks.ResultCallback() { }, RuntimeEnvironment.getApplication(),
                IdType.FIRST.name(), "1234567891", PHONE)).execute();
        await(() -> server.issuedCode(PHONE) != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(Constants.EXTRA_VERIFIED, true)).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.login_nav);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        nav = host.getNavController();
        nav.navigate(R.id.otp_vis);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        await(() -> list().getAdapter().getItemCount() == 1);
    }

    @After
    public void tearDown() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }


    private RecyclerView list() {
        return ((OtpFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).listBinding.recyclerView;
    }

    @Test
    public void aWaitingCodesEntryVerifiesItAndTheListReloads() throws Exception {
        RecyclerView list = list();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> server.issuedCode(PHONE) == null && nav.getCurrentDestination().getId() == R.id.otp_vis
                && list().getAdapter().getItemCount() == 0);
        assertNull(server.issuedCode(PHONE));
        assertEquals(R.id.otp_vis, nav.getCurrentDestination().getId());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    // Opened with the address alone, the check waits for a typed code: the six-digit pattern is hidden (IdValidator.isSixDigits),
    // so no typed code enables verify here.
    @Test
    public void resendAsksForANewCodeAndRestartsTheCountdown() throws Exception {
        String first = server.issuedCode(PHONE);
        Bundle args = new Bundle();
        args.putString("email", ((adapters.OtpListAdapter) list().getAdapter()).items.get(0).key);
        nav.navigate(R.id.verification_vis, args);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        VerificationFragment check = (VerificationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        check.binding.content.codeInput.setText(first);
        assertFalse(check.binding.content.verifyButton.isEnabled());
        assertEquals(View.VISIBLE, check.binding.content.resendButton.getVisibility());
        check.binding.content.resendButton.performClick();
        await(() -> check.binding.content.resendButton.getVisibility() != View.VISIBLE);
        assertNotEquals(first, server.issuedCode(PHONE));
        assertEquals(View.INVISIBLE, check.binding.content.resendButton.getVisibility());
    }
}
