package soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.check.ConfigReporter;
import app.check.DeviceInfoReporter;
import app.check.ResultCallbacks;
import app.data.CountryCodeRecord;
import app.protect.AppContextHolder;
import app.protect.NativeLibHashCheckJob;
import app.storage.BackgroundTask;
import app.tasks.IntentActionHelper;
import com.jalvelin.balasplayer.otp.ProductScreenTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import standin.AppServer;

// Three reports, run as their callers run them. Each encrypts a field under the device identity, which the app
// reads through hidden names: here that read fails, so no report leaves the app and the server receives none.
@RunWith(RobolectricTestRunner.class)
public class ReportersTest {
    private AppServer server;
    private final List<String> errors = new ArrayList<>();
    private final ResultCallbacks.ResultCallback callback = new ResultCallbacks.ResultCallback() {
        @Override
        public void onError(String message) {
            errors.add(message);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        // WorkManager started as the manifest's provider does it (the guard's alerts are work requests)
        ProductScreenTest.startWork();
    }

    @After
    public void stopServer() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BackgroundTask.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsStopAtTheHiddenDeviceIdentity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountryCodeRecord record = new CountryCodeRecord(0, "IR", "ir", "### ### ####", "Asia/Tehran", "+98", "Iran");
        // as RecordClickListener starts it; DeviceInfoReporter has no starter in the code (PackageReporter's is the start: AppStartTest)
        new IntentActionHelper(new ConfigReporter(context, callback, record)).start();
        new IntentActionHelper(new DeviceInfoReporter(callback, context, "id", "key", "secret")).start();
        // as the missing NativeLibHashChecker.check would launch it, over one native library
        java.io.File libs = new java.io.File(context.getFilesDir(), "lib");
        libs.mkdirs();
        java.nio.file.Files.write(new java.io.File(libs, "libplayer.so").toPath(), new byte[]{1, 2, 3});
        context.getApplicationInfo().nativeLibraryDir = libs.getPath();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new NativeLibHashCheckJob(new AppContextHolder(context), callback, null));
        settle();

        // (the licence report agrees the app key, if no request has, before it stops)
        assertEquals(List.of(), server.calls.stream().filter(call -> !call.equals("KeyExchange")).collect(java.util.stream.Collectors.toList()));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).contains("\"identity\" is null"));
    }
}
