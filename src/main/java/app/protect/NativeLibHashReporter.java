/*
 * Coroutine body that builds and sends a SOAP request reporting the protected native-library
 * hashes. It reads two stored values; a read failure on either is replaced by an empty string, and
 * the first failure also raises a READ_FAILED alert. The hashes, the protected values, fixed type
 * codes and device info are attached as properties. The response goes to the caller's callback
 * through CallbackForwarder.
 */
package app.protect;

import android.content.Context;

import com.jalvelin.balasplayer.launcher.GuardWorker;

import guard.AlertType;
import api.DeviceInfo;
import api.Methods;
import api.Params;
import app.check.CallbackForwarder;
import app.check.EnvironmentConfig;
import app.check.ResultCallbacks;
import app.security.KeyFileStore;
import logging.ErrorLogger;
import kotlin.jvm.functions.Function2;
import soap.SoapRequestBuilder;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.jalvelin.balasplayer.W9H2X9.NativeLibHashChecker$check$1$1", f = "NativeLibHashChecker.kt", l = {}, m = "invokeSuspend")
public final class NativeLibHashReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppContextHolder holder;
    // These are the protected hash strings from NativeLibHashCheckJob, in directory order; entries
    // may be null.
    public final String[] names;
    public final ResultCallbacks.ResultCallback callback;

    public NativeLibHashReporter(AppContextHolder holder, String[] names, ResultCallbacks.ResultCallback callback, kotlin.coroutines.Continuation<? super NativeLibHashReporter> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.holder = holder;
        this.names = names;
        this.callback = callback;
    }

    @NotNull
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new NativeLibHashReporter(holder, names, callback, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((NativeLibHashReporter) (Object) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = holder.context;
        String[] strArr = names;
        ResultCallbacks.ResultCallback resultCallback = callback;
        try {
            String str;
            String str2;
            try {
                str = Callbacks.read(context);
            } catch (IOException e) {
                e.printStackTrace();
                ErrorLogger.log(context, e);
                GuardWorker.triggerAlert(context, AlertType.READ_FAILED);
                // Only this read failure raises an alert. The request still goes out with an empty
                // value.
                str = "";
            }
            try {
                str2 = KeyFileStore.getInstance(context).read();
            } catch (IOException e2) {
                e2.printStackTrace();
                ErrorLogger.log(context, e2);
                // A failed key-file read is logged and replaced by an empty string, with no alert.
                str2 = "";
            }
            SoapRequestBuilder soapRequestBuilder = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), Methods.nativeLibCheck);
            soapRequestBuilder.dotNet = true;
            soapRequestBuilder.addProperty(Params.hashes, strArr);
            // The stored value is encrypted with a fresh IV, the same way as each hash.
            soapRequestBuilder.addProperty(Params.encryptedData, CipherUtil.encryptAes(str, context));
            // Both type codes are fixed at 2 for this request.
            soapRequestBuilder.addProperty(Params.requestType, 2);
            soapRequestBuilder.addProperty(Params.clientType, 2);
            soapRequestBuilder.addProperty(Params.deviceInfo, DeviceInfo.collect(context));
            // The key-file contents are transformed with the identity-string key before they are
            // sent.
            soapRequestBuilder.addProperty(Params.keyData, CipherUtil.decodeWithKey(str2, context));
            // Success or failure of the call reaches the callback through the forwarder, not
            // through this method's return value.
            soapRequestBuilder.execute(new CallbackForwarder(resultCallback));
        } catch (Exception e3) {
            // Any exception in building or starting the request goes to the callback before it is
            // logged.
            resultCallback.onError(e3.toString());
            e3.printStackTrace();
            ErrorLogger.log(context, e3);
        }
        return kotlin.Unit.INSTANCE;
    }

}
