/*
 * Probes two servers over HTTP on a coroutine and hands the results to ConnectionCheckResultJob on
 * the main thread. invokeSuspend is a two-state machine. In state 0 it opens each address in turn,
 * sends the shared ConnectionCheckState's two header pairs with a 10-second connect timeout, and
 * records whether each server answered 200 in secondaryReachable and primaryReachable. It then
 * switches to Dispatchers.getMain() with label set to 1. State 1 resumes after that switch and
 * only rethrows a failure. The two probes run one after the other, not in parallel.
 */
package app.check;

import com.jalvelin.balasplayer.app.PlayerApplication;
import app.identity.SignatureBuilder;
import app.logging.ErrorLogger;
import app.protect.AppContextHolder;
import app.crypto.StringDecoder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import pdf.TOCExtractor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@DebugMetadata(
        c = "com.jalvelin.balasplayer.Q8Q7Y5.network.ServerConnectionChecker$check$1",
        f = "ServerConnectionChecker.kt",
        l = {153},
        m = "invokeSuspend"
)
public final class ConnectionCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point of the state machine: 0 before the probes, 1 after the main-thread step was
    // started; any other value is an error.
    public int label;

    // Shared with the result job: this job writes the two reachable flags that the result job
    // reads.
    public final ConnectionCheckState state;

    public ConnectionCheckJob(ConnectionCheckState checkState, Continuation<? super ConnectionCheckJob> completion) {
        super(2, (Continuation) completion);
        this.state = checkState;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Builds a fresh instance on each start, so every run begins with label 0 while sharing
        // the same state object.
        return (Continuation<Unit>) (Continuation) new ConnectionCheckJob(state, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        // Entry point for a two-argument suspend lambda: creates a new instance and runs it with
        // Unit as the first result.
        return ((ConnectionCheckJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Probes both servers, then reports the outcome on the main thread.
    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object wrapper = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure before any work started.
                ResultKt.throwOnFailure(result);
                ConnectionCheckState checkState = this.state;
                // Stays false unless the response code is exactly 200, so IO errors and any other
                // status all count as unreachable.
                boolean connectionOk = false;
                HttpURLConnection httpConn = null;
                try {
                    StringDecoder.Decryptor decryptor = StringDecoder.decryptor;
                    String serverUrl = decryptor.decryptLocal(decryptor.formatIndex(6));
                    // EnvironmentConfig.server uses the configured server address when one is set;
                    // otherwise it uses the decoded address.
                    URL url = new URL(EnvironmentConfig.server(serverUrl));
                    URLConnection urlConn = url.openConnection();
                    if (urlConn == null) {
                        throw new NullPointerException(SignatureBuilder.xorDecode(""));
                    }
                    httpConn = (HttpURLConnection) urlConn;
                    httpConn.setRequestProperty(checkState.authHeaderName, checkState.authHeaderValue);
                    httpConn.setRequestProperty(checkState.clientHeaderName, checkState.clientHeaderValue);
                    // Only the connect phase is limited, to 10000 ms; no read timeout is set here.
                    httpConn.setConnectTimeout(10000);
                    httpConn.connect();
                    connectionOk = httpConn.getResponseCode() == 200;
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(PlayerApplication.instance, e);
                } finally {
                    // Cleanup runs whether or not the probe succeeded; any exception while closing
                    // is swallowed so the second probe still runs.
                    if (httpConn != null) {
                        try {
                            httpConn.getInputStream().close();
                            httpConn.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The probe of formatIndex(6) fills secondaryReachable; the one below,
                // formatIndex(1), fills primaryReachable.
                checkState.secondaryReachable = connectionOk;

                // Same steps as the first probe, against a second address, with the flag reset to
                // false.
                checkState = this.state;
                connectionOk = false;
                HttpURLConnection urlConnection = null;
                try {
                    StringDecoder.Decryptor decryptor = StringDecoder.decryptor;
                    String serverUrl = decryptor.decryptLocal(decryptor.formatIndex(1));
                    URL url = new URL(EnvironmentConfig.server(serverUrl));
                    URLConnection urlConn2 = url.openConnection();
                    if (urlConn2 == null) {
                        throw new NullPointerException(TOCExtractor.decodeString(""));
                    }
                    urlConnection = (HttpURLConnection) urlConn2;
                    urlConnection.setRequestProperty(checkState.authHeaderName, checkState.authHeaderValue);
                    urlConnection.setRequestProperty(checkState.clientHeaderName, checkState.clientHeaderValue);
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.connect();
                    connectionOk = urlConnection.getResponseCode() == 200;
                    urlConnection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(PlayerApplication.instance, e);
                } finally {
                    if (urlConnection != null) {
                        try {
                            urlConnection.getInputStream().close();
                            urlConnection.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }

                checkState.primaryReachable = connectionOk;
                CoroutineContext coroutineContext = Dispatchers.getMain();
                ConnectionCheckResultJob resultJob = new ConnectionCheckResultJob(this.state, null);
                // Label is set before suspending so that, when withContext resumes this
                // continuation, execution enters case 1.
                this.label = 1;
                // If withContext completes without suspending, the switch is left and Unit is
                // returned at once; otherwise COROUTINE_SUSPENDED goes back to the caller and the
                // rest runs in case 1.
                if (BuildersKt.withContext(coroutineContext, resultJob, this) != wrapper) {
                    break;
                }

                return wrapper;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only if label holds a value other than 0 or 1.
                throw new IllegalStateException(AppContextHolder.decode(""));
        }

        return Unit.INSTANCE;
    }
}
