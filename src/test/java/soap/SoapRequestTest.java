package soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.check.EnvironmentConfig;
import app.check.LoginRequestTask;
import app.check.ResultCallbacks;
import app.params.ServiceMethods;
import app.protect.CipherUtil;
import app.security.EcdhKeyExchange;
import com.jalvelin.balasplayer.launch.VerificationActivity;
import standin.AppServer;

// The app's requests through the SOAP client to the server stand-in: the app key agreed by the first request,
// the sign-in steps read under it, a refused activation, a server that is down.
@RunWith(RobolectricTestRunner.class)
public class SoapRequestTest {
    private AppServer server;
    private Context context;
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
        context = RuntimeEnvironment.getApplication();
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

    // The i-th value of the last reply, read as the app reads it
    private String read(Object reply, int i) {
        return CipherUtil.encodeWithAppKey(String.valueOf(((List<?>) reply).get(i)), context);
    }

    @Test
    public void reportReachesTheServerAfterTheKeyIsAgreed() throws Exception {
        SoapRequestBuilder builder = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.PACKAGE_METHOD);
        builder.dotNet = true;
        builder.addProperty("packageMode", 2);
        builder.addProperty("hashes", new String[]{"a", "b"});
        builder.addProperty("empty", "");
        builder.execute(new app.check.CallbackForwarder(callback));
        // two non-empty fields were received; a report's answer is not sealed
        assertEquals(List.of("2"), await());
        builder.execute(new app.check.CallbackForwarder(callback));
        await();
        assertEquals(List.of("KeyExchange", "Package", "Package"), server.calls);
    }

    private String verify(VerificationActivity activity, String token, String code) throws Exception {
        ResultCallbacks.sendVerification(activity, code, "+1", "### ####", "7", token, callback);
        return read(await(), 0);
    }

    @Test
    public void signInIssuesACodeAndChecksIt() throws Exception {
        new app.store.IntentActionHelper(new LoginRequestTask(callback, context, "1", "7", "+15550100")).execute();
        String token = read(await(), 0);
        String code = server.issuedCode("+15550100");
        assertNotNull(code);

        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).get();
        assertEquals("2", verify(activity, token, code.equals("000000") ? "111111" : "000000"));
        // a new code for the same sign-in
        activity.token = token;
        ResultCallbacks.submit(activity, "+1", "### ####", "ir", "7", callback);
        Object resent = await();
        assertEquals(List.of("7", token), List.of(read(resent, 0), read(resent, 1)));
        code = server.issuedCode("+15550100");
        assertEquals("7", verify(activity, token, code));
        // a code is good once
        assertEquals("5", verify(activity, token, code));
    }

    @Test
    public void activationIsRefused() throws Exception {
        ResultCallbacks.request(context, 7, "key", callback);
        Object reply = await();
        assertNotEquals("[\"3\"]", ((List<?>) reply).get(0)); // sealed
        assertEquals(app.result.ResultCodes.ACCESS_DENIED.code, new JSONArray(read(reply, 0)).getInt(0));
    }

    @Test
    public void serverDownGivesAnError() throws Exception {
        server.stop();
        new SoapRequestBuilder(server.url(), ServiceMethods.ALERT_METHOD).execute(new app.check.CallbackForwarder(callback));
        assertTrue(String.valueOf(await()).startsWith("error: "));
    }
}
