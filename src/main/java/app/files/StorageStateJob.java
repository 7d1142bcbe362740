package app.files;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import app.crypto.PlatformStrings;
import app.crypto.StringDecoder;
import app.data.DownloadTask;
import app.fileimport.StorageInfo;
import app.text.TextDecoder;
import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p3.m1_2;
import p3.w0_2;

@z2.e_2(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setStorageState$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {546}, m = "invokeSuspend")
public final class StorageStateJob extends z2.i_2 implements f3.p_2 {
    public int label;
    public final String path;
    public final DownloadListAdapter adapter;
    public final DownloadTask state;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public StorageStateJob(String path, DownloadListAdapter adapter, DownloadTask state,
                           DownloadListAdapter.DownloadViewHolder holder, x2.d_2<? super StorageStateJob> completion) {
        super(2, (x2.d_2) completion);
        this.path = path;
        this.adapter = adapter;
        this.state = state;
        this.holder = holder;
    }

    @Override
    @NotNull
    public final x2.d_2<u2.p_2> create(@Nullable Object value, @NotNull x2.d_2<?> completion) {
        return (x2.d_2<u2.p_2>) (x2.d_2) new StorageStateJob(this.path, this.adapter, this.state,
                this.holder, (x2.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StorageStateJob) (Object) create((p3.g0_2) p1, (x2.d_2) p2)).invokeSuspend(u2.p_2.a);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        y2.a_2 suspended = y2.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(TextDecoder.decode(""));
            }
            u2.a_2.c($result);
        } else {
            u2.a_2.c($result);
            Uri uri = Uri.parse(this.path);

            DocumentFile document = DocumentFile.fromSingleUri(this.adapter.activity, uri);
            boolean exists = (document != null && document.exists()) | new File(path).exists();

            String str;

            g3.w_2 color = new g3.w_2();

            color.c = ContextCompat.getColor(this.adapter.activity, 2131100268);  // Start with default color

            // flag: 0 internal storage, 1 external storage, 2 USB device
            switch (state.flag) {
                case 0: {
                    if (exists) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(414)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(413))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(412)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(411));
                        u0.k_2.d("");
                    } else {
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
                    }
                    break;
                }
                case 1: {
                    StorageInfo helper = this.adapter.helper;
                    if (helper == null) {
                        u0.a_2.r(u0.k_2.d(""));
                        throw null;
                    }
                    File externalDir = helper.externalDir;
                    boolean externalReady = externalDir != null && externalDir.exists()
                            && !o3.i_2.w(helper.externalDir.getPath(), helper.primaryDir.getPath());
                    if (!externalReady) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(426)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(425))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(424)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(423));
                        TextDecoder.decode("");
                        color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
                    } else if (exists) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(422)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(421))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(420)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(419));
                        u0.k_2.d("");
                    } else {
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
                    }
                    break;
                }
                case 2: {
                    if (this.adapter.helper == null) {
                        u0.a_2.r(u0.k_2.d(""));
                        throw null;
                    }
                    Context activity = this.adapter.activity;
                    Object systemService = activity.getSystemService(EnvironmentChecker.xorDecode(""));
                    HashMap<String, UsbDevice> deviceList = ((UsbManager) systemService).getDeviceList();
                    Collection<UsbDevice> devices = deviceList.values();
                    Object[] connected = devices.toArray(new UsbDevice[0]);

                    if (connected.length == 0) {
                        color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(430)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(429))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(428)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(427));
                        TextDecoder.decode("");
                    } else if (exists) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(434)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(433))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(432)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(431));
                        u0.k_2.d("");
                    } else {
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
                    }
                    break;
                }
                default:

                    str = PlatformStrings.getPlatformBanner();
                    u0.k_2.d("");

                    color.c = ContextCompat.getColor(this.adapter.activity, 2131100271);
            }

            String message = u0.a_2.q(PlatformStrings.getPlatformHeader(), str);
            w0_2 mainVal = p3.o0_2.a;
            m1_2 mainVal2 = u3.n_2.a;
            StorageStateTextUpdate update = new StorageStateTextUpdate(this.holder, message, color, null);
            this.label = 1;
            if (p3.f_2.h(mainVal2, update, this) == suspended) {
                return suspended;
            }
        }

        return u2.p_2.a;
    }
}
