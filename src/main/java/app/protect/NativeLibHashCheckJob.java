package app.protect;

import com.jalvelin.balasplayer.app.PlayerApplication;

import app.check.ResultCallbacks;
import app.identity.SignatureBuilder;
import app.security.FileHasher;
import logging.ErrorLogger;
import f3.p_2;
import z2.e_2;
import z2.i_2;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.m1_2;
import p3.o0_2;
import p3.w0_2;

@e_2(c = "com.jalvelin.balasplayer.W9H2X9.NativeLibHashChecker$check$1", f = "NativeLibHashChecker.kt", l = 40, m = "invokeSuspend")
public final class NativeLibHashCheckJob extends i_2 implements p_2 {

    public final AppContextHolder holder;
    public final ResultCallbacks.ResultCallback callback;

    public int label;

    public NativeLibHashCheckJob(AppContextHolder holder, ResultCallbacks.ResultCallback callback, x2.d_2<? super NativeLibHashCheckJob> continuation) {
        super(2, (x2.d_2) continuation);
        this.holder = holder;
        this.callback = callback;
    }

    @NotNull
    @Override
    public final x2.d_2<u2.p_2> create(@Nullable Object obj, @NotNull x2.d_2<?> continuation) {
        return (x2.d_2) new NativeLibHashCheckJob(holder, callback, (x2.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NativeLibHashCheckJob) (Object) create(obj, (x2.d_2) continuation)).invokeSuspend(u2.p_2.a);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        Object obj2 = y2.a_2.COROUTINE_SUSPENDED;
        if (label != 0 && label != 1) {
            throw new IllegalStateException(SignatureBuilder.xorDecode(""));
        }
        if (label == 0) {
            u2.a_2.c(obj);
        }
        try {
            switch (label) {
                case 0:
                    File[] listFiles = new File(holder.context.getApplicationInfo().nativeLibraryDir).listFiles();
                    if (listFiles == null) {
                        callback.onError("");
                        return u2.p_2.a;
                    }
                    String[] strArr = new String[listFiles.length];
                    for (int i2 = 0; i2 < listFiles.length; i2++) {
                        try {
                            strArr[i2] = CipherUtil.encryptAes(FileHasher.hashFile(listFiles[i2]), holder.context);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ErrorLogger.log(PlayerApplication.instance, e);
                        }
                    }
                    w0_2 defaultDispatcher = o0_2.a;
                    m1_2 mainDispatcher = u3.n_2.a;
                    NativeLibHashReporter reporter = new NativeLibHashReporter(holder, strArr, callback, null);
                    label = 1;
                    if (p3.f_2.h(mainDispatcher, reporter, this) == obj2) {
                        return obj2;
                    }
                    break;
                case 1:
                    u2.a_2.c(obj);
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ErrorLogger.log(holder.context, e2);
            callback.onError(e2.toString());
        }
        return u2.p_2.a;
    }

}
