package com.jalvelin.balasplayer.otp;

import static com.jalvelin.balasplayer.otp.ProductScreenTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.jalvelin.balasplayer.R;
import com.jalvelin.balasplayer.data.room.AppDatabase;
import com.jalvelin.balasplayer.launch.MainActivity;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.Decoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.Executors;

import app.data.DownloadTask;
import standin.AppServer;
import ui.binding.CodeInputBinding;

// The code tab: its image opens the sheet that leads to the code entry; a scanned code is sent for activation and the server's
// refusal shown; a code that names a finished download is answered by the app itself.
@RunWith(RobolectricTestRunner.class)
public class CodeEntryTest {
    private AppServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        app.security.EcdhKeyExchange.encKey = null; // a fresh process: no key agreed yet
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("balasplayer.server");
    }


    // From the tab's image through its sheet to the code entry
    private HostFragment openCodeEntry() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.code_nav);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        ScreenFragment screen = (ScreenFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        screen.imageView.performClick();
        assertEquals(R.drawable.ic_qr_scan, shadowOf(screen.imageView.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_scan_idle, shadowOf(screen.imageView.getDrawable()).getCreatedFromResId());
        screen.imageView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_enter_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (HostFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static RGBLuminanceSource image(BarcodeFormat format) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode("4321", format, 200, 200);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code.get(i % code.getWidth(), i / code.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
    }

    @Test
    public void aScannedCodeIsSentAndTheRefusalShown() throws Exception {
        HostFragment fragment = openCodeEntry();
        fragment.requireView().findViewById(R.id.host_scan).performClick();
        assertTrue(fragment.dialog.isShowing());
        // the panel decodes the two formats it names (a QR code), no other (a Code 128)
        Decoder decoder = fragment.panelBinding.scanView.getBarcodeView().getDecoderFactory().createDecoder(new HashMap<>());
        assertEquals("4321", decoder.decode(image(BarcodeFormat.QR_CODE)).getText());
        assertNull(decoder.decode(image(BarcodeFormat.CODE_128)));
        // the camera's decode of a QR code
        fragment.barcodeCallback.barcodeResult(new BarcodeResult(new Result("4321", null, null, BarcodeFormat.QR_CODE), null));
        CodeInputBinding input = fragment.bindingHolder.binding;
        assertFalse(fragment.dialog.isShowing());
        assertEquals("4321", "" + input.digit1.getText() + input.digit2.getText() + input.digit3.getText() + input.digit4.getText());
        assertEquals(View.VISIBLE, input.overlay.getVisibility());
        assertFalse(input.submit.isEnabled());

        await(() -> fragment.viewHolder.root.button.isEnabled());
        assertEquals("7", ShadowToast.getTextOfLatestToast()); // refused: no item has this code
        assertEquals(View.GONE, fragment.viewHolder.root.progress.getVisibility());
        assertTrue(server.calls.contains("Activation"));
    }

    @Test
    public void aCodeOfAFinishedDownloadIsAnsweredByTheApp() throws Exception {
        DownloadTask done = new DownloadTask(5, "/data/files", "k"); // file 5, its folder and key
        done.fileName = "1234"; // the name it is stored under, which the code check compares
        done.status = -3;
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(activity).downloadDao().insert(done)).get();
        HostFragment fragment = openCodeEntry();
        CodeInputBinding input = fragment.bindingHolder.binding;
        input.digit1.setText("1");
        input.digit2.setText("2");
        input.digit3.setText("3");
        input.digit4.setText("4");
        input.submit.performClick();

        await(() -> input.submit.isEnabled());
        assertEquals("s198", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, input.overlay.getVisibility());
        assertFalse(server.calls.contains("Activation"));
    }
}
