package soap;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.params.ParamNames;
import app.params.ServiceMethods;
import app.security.EcdhKeyExchange;
import com.jalvelin.balasplayer.app.PlayerApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Sends one SOAP request (on the dispatcher it is launched on; the first one agrees the app key first) and
// answers its callback on the main thread: the reply's values to onSuccess, a failure to onError, a reply with no values to onFinish.
public final class SoapRequestJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoapRequest request;

    public SoapRequestJob(SoapRequest request, Continuation<? super SoapRequestJob> completion) {
        super(2, (Continuation) completion);
        this.request = request;
    }

    @NotNull
    @Override
    public Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SoapRequestJob(request, (Continuation) completion);
    }

    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        return ((SoapRequestJob) (Object) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        String error = null;
        try {
            agreeKey(request);
            send(request);
        } catch (Exception e) {
            e.printStackTrace();
            error = String.valueOf(e.getMessage());
        }
        String failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            SoapCallback callback = request.callback;
            if (callback == null || request.cancelled) {
                return;
            }
            if (failure != null) {
                callback.onError(failure);
            } else if (request.results.isEmpty()) {
                callback.onFinish();
            } else {
                callback.onSuccess(new ArrayList<>(request.results));
            }
        });
        return Unit.INSTANCE;
    }

    // Posts the request and keeps the values of its reply in request.results.
    static void send(SoapRequest request) throws Exception {
        SoapObject body = new SoapObject(request.namespace, request.methodName);
        for (PropertyInfo property : request.properties) {
            body.addProperty(property);
        }
        for (SoapObject array : request.arrayProperties) {
            body.addSoapObject(array);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(request.soapVersion);
        envelope.dotNet = request.dotNet;
        envelope.setOutputSoapObject(body);
        request.transport = new HttpTransportSE(request.url, request.timeoutMillis);
        request.transport.call(request.soapAction, envelope);
        request.connected = true;
        request.response = request.transport.responseDump;
        for (int i = 0; i < envelope.bodyIn.getPropertyCount(); i++) {
            request.results.add(envelope.bodyIn.getProperty(i));
        }
    }

    // The app key (EcdhKeyExchange), under which the app reads the server's replies and writes some values
    // (CipherUtil.encodeWithAppKey/decodeWithAppKey), lives only in memory: the first request of the process
    // agrees it with the server, sending the app's public point and deriving the key from the server's.
    // For a request that writes values under the app key before it is sent (ConfigReporter).
    public static void agreeKey(SoapRequestBuilder builder) throws Exception {
        agreeKey(new SoapRequest(builder.wsdlUrl, builder.soapAction, builder.namespace, builder.methodName, builder.soapVersion,
                builder.properties, builder.arrayProperties, builder.dotNet, null));
    }

    static synchronized void agreeKey(SoapRequest request) throws Exception {
        if (EcdhKeyExchange.encKey != null) {
            return;
        }
        EcdhKeyExchange.generateKeyPair();
        SoapRequestBuilder builder = new SoapRequestBuilder(request.url, ServiceMethods.KEY_EXCHANGE_METHOD)
                .addProperty(ParamNames.KEY_X, EcdhKeyExchange.publicKeyX.toString())
                .addProperty(ParamNames.KEY_Y, EcdhKeyExchange.publicKeyY.toString());
        SoapRequest exchange = new SoapRequest(builder.wsdlUrl, builder.soapAction, builder.namespace, builder.methodName,
                builder.soapVersion, builder.properties, builder.arrayProperties, request.dotNet, null);
        exchange.timeoutMillis = request.timeoutMillis;
        send(exchange);
        EcdhKeyExchange.deriveSharedKeys(String.valueOf(exchange.results.get(0)), String.valueOf(exchange.results.get(1)),
                PlayerApplication.instance);
    }
}
