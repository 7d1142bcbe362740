package soap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.params.ServiceMethods;
import app.security.EcdhKeyExchange;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import standin.AppServer;

// The app's requests through the SOAP client: a server that is down.
@RunWith(RobolectricTestRunner.class)
public class SoapRequestTest {
    private AppServer server;
    private final List<Object> answers = new ArrayList<>();

    // The app's side of the reply: values, or the error
    private final VerificationActivity.VerificationCallback callback = new VerificationActivity.VerificationCallback() {
        @Override
        public void onResult(ArrayList<Object> results) {
            answers.add(results);
        }

        @Override
        public void onError(String message) {
            answers.add("error: " + message);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
        EcdhKeyExchange.encKey = null; // a fresh process: no key agreed yet
    }

    @After
    public void stopServer() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    private Object await() throws Exception {
        for (int i = 0; i < 1200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }

    @Test
    public void serverDownGivesAnError() throws Exception {
        server.stop();
        new SoapRequestBuilder(server.url(), ServiceMethods.ALERT_METHOD).execute(new app.check.CallbackForwarder(callback));
        assertTrue(String.valueOf(await()).startsWith("error: "));
    }
}
