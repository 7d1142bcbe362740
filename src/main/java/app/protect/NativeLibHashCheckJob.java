/*
 * Coroutine step that hashes every file in the app's native library directory and hands the
 * results to NativeLibHashReporter on the main dispatcher. The label field records progress: 0
 * does the hashing and switches context, and 1 resumes after the reporter finishes. Errors become
 * callback.onError calls instead of propagating, except for the label check and the initial result
 * check.
 */
package app.protect;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.check.ResultCallbacks;
import app.identity.SignatureBuilder;
import app.security.FileHasher;
import logging.ErrorLogger;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

@DebugMetadata(c = "com.jalvelin.balasplayer.W9H2X9.NativeLibHashChecker$check$1", f = "NativeLibHashChecker.kt", l = 40, m = "invokeSuspend")
public final class NativeLibHashCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppContextHolder holder;
    public final ResultCallbacks.ResultCallback callback;

    /**
     * 0 before the first run, 1 after the switch to the reporter; any other value throws at the
     * next resume.
     */
    public int label;

    public NativeLibHashCheckJob(AppContextHolder holder, ResultCallbacks.ResultCallback callback, kotlin.coroutines.Continuation<? super NativeLibHashCheckJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.holder = holder;
        this.callback = callback;
    }

    @NotNull
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object obj, @NotNull kotlin.coroutines.Continuation<?> continuation) {
        // A new instance per start lets each coroutine keep its own label.
        return (kotlin.coroutines.Continuation) new NativeLibHashCheckJob(holder, callback, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NativeLibHashCheckJob) (Object) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check runs before the try, so its exception reaches the caller and not the
        // callback.
        if (label != 0 && label != 1) {
            throw new IllegalStateException(SignatureBuilder.xorDecode(""));
        }
        if (label == 0) {
            // A failed start result is rethrown here, outside the try.
            kotlin.ResultKt.throwOnFailure(obj);
        }
        try {
            switch (label) {
                case 0:
                    File[] listFiles = new File(holder.context.getApplicationInfo().nativeLibraryDir).listFiles();
                    // listFiles returns null when the directory cannot be read. The callback then
                    // gets an empty error message and nothing is reported.
                    if (listFiles == null) {
                        callback.onError("");
                        return kotlin.Unit.INSTANCE;
                    }
                    // Entries match directory order. A file whose hashing throws IOException
                    // leaves its entry null, and that null is still passed to the reporter.
                    String[] strArr = new String[listFiles.length];
                    for (int i2 = 0; i2 < listFiles.length; i2++) {
                        try {
                            // Each hash goes through the identity-keyed two-stage encryption, so
                            // the values sent differ from run to run because of the random IV.
                            strArr[i2] = CipherUtil.encryptAes(FileHasher.hashFile(listFiles[i2]), holder.context);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ErrorLogger.log(PlayerApplication.instance, e);
                        }
                    }
                    // The default dispatcher is fetched but not used; the report runs on the main
                    // dispatcher.
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    NativeLibHashReporter reporter = new NativeLibHashReporter(holder, strArr, callback, null);
                    // The label is set before withContext so that a suspended resume goes to case
                    // 1.
                    label = 1;
                    if (BuildersKt.withContext(mainDispatcher, reporter, this) == obj2) {
                        // When withContext suspends, this returns the marker. The coroutine
                        // machinery later calls invokeSuspend again with label 1.
                        return obj2;
                    }
                    break;
                case 1:
                    // Rethrows a failure from the reporter so that the catch below passes it to
                    // the callback.
                    kotlin.ResultKt.throwOnFailure(obj);
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ErrorLogger.log(holder.context, e2);
            callback.onError(e2.toString());
        }
        return kotlin.Unit.INSTANCE;
    }

}
