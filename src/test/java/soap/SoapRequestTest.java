package soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.check.EnvironmentConfig;
import app.params.ServiceMethods;
import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SoapRequestTest {
    private AppServer server;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("balasplayer.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("balasplayer.server");
        server.stop();
    }

    private void send(SoapRequestBuilder builder) throws Exception {
        builder.execute(new SoapCallback() {
            @Override
            public void onSuccess(ArrayList<Object> results) {
                answers.add(results);
            }

            @Override
            public void onError(String errorMessage) {
                answers.add("error: " + errorMessage);
            }

            @Override
            public void onFinish() {
                answers.add("finish");
            }
        });
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportReachesTheServerAndItsAnswerComesBack() throws Exception {
        SoapRequestBuilder builder = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.PACKAGE_METHOD);
        builder.dotNet = true;
        builder.addProperty("packageMode", 2);
        builder.addProperty("hashes", new String[]{"a", "b"});
        builder.addProperty("empty", "");
        send(builder);
        // two non-empty fields were received
        assertEquals(List.of(List.of("2")), answers);
        assertEquals(List.of("Package"), server.calls);
    }

    private Object verify(String token, String code) throws Exception {
        answers.clear();
        SoapRequestBuilder verify = new SoapRequestBuilder(server.url(), ServiceMethods.VERIFY_METHOD);
        verify.addProperty("token", token);
        verify.addProperty("code", code);
        send(verify);
        return ((List<?>) answers.get(0)).get(0);
    }

    @Test
    public void signInIssuesACodeAndChecksIt() throws Exception {
        SoapRequestBuilder login = new SoapRequestBuilder(server.url(), ServiceMethods.LOGIN_METHOD);
        login.addProperty("phone", "+15550100");
        send(login);
        String token = (String) ((List<?>) answers.get(0)).get(0);
        String code = server.issuedCode("+15550100");
        assertNotNull(code);

        assertEquals("2", verify(token, code.equals("000000") ? "111111" : "000000"));
        assertEquals("7", verify(token, code));
        // a code is good once
        assertEquals("5", verify(token, code));
    }

    @Test
    public void serverDownGivesAnError() throws Exception {
        server.stop();
        send(new SoapRequestBuilder(server.url(), ServiceMethods.ALERT_METHOD));
        assertEquals(1, answers.size());
        assertEquals(true, String.valueOf(answers.get(0)).startsWith("error: "));
    }
}
