/*
 * Builds the storage status line for a download row off the main thread, then applies it on the
 * main thread. It checks whether the task's path exists, either as a single-document URI or as a
 * plain file. It combines that result with the task's storage flag and with the state of the
 * external directory or the attached USB devices to pick a status string and a colour. The
 * message, prefixed with the platform header, and the colour are passed to StorageStateTextUpdate
 * through withContext on the main dispatcher. invokeSuspend is the same two-state machine used by
 * NotExistItemViewJob.
 */
package app.files;

import com.jalvelin.balasplayer.R;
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

import kotlin.jvm.internal.Intrinsics;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.jalvelin.balasplayer.N6D1H2.apadters.FilesOfProductFilesRecyclerViewAdapter$setStorageState$1", f = "FilesOfProductFilesRecyclerViewAdapter.kt", l = {546}, m = "invokeSuspend")
public final class StorageStateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Resume point: 0 before the first run, 1 after the switch to the main dispatcher.
    public int label;
    // Location whose existence is checked. It is parsed as a URI and also used as a plain file
    // path.
    public final String path;
    public final DownloadListAdapter adapter;
    public final DownloadTask state;
    public final DownloadListAdapter.DownloadViewHolder holder;

    public StorageStateJob(String path, DownloadListAdapter adapter, DownloadTask state,
                           DownloadListAdapter.DownloadViewHolder holder, kotlin.coroutines.Continuation<? super StorageStateJob> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.path = path;
        this.adapter = adapter;
        this.state = state;
        this.holder = holder;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(@Nullable Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StorageStateJob(this.path, this.adapter, this.state,
                this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StorageStateJob) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Reached only if the coroutine is resumed with a label other than 0 or 1.
                throw new IllegalStateException(TextDecoder.decode(""));
            }
            // Resumed after the UI step. It rethrows any failure from it, otherwise it returns
            // Unit.
            kotlin.ResultKt.throwOnFailure($result);
        } else {
            kotlin.ResultKt.throwOnFailure($result);
            Uri uri = Uri.parse(this.path);

            DocumentFile document = DocumentFile.fromSingleUri(this.adapter.activity, uri);
            // The non-short-circuit | runs both checks every time. The file counts as present if
            // either the document provider or the plain file path reports it, so both content URIs
            // and filesystem paths are handled.
            boolean exists = (document != null && document.exists()) | new File(path).exists();

            String str;

            // Held in an IntRef so that the colour chosen here reaches the UI step through a
            // shared reference.
            kotlin.jvm.internal.Ref.IntRef color = new kotlin.jvm.internal.Ref.IntRef();

            // The default colour stays for the success branches. Each failure branch below
            // overwrites it with statusError.
            color.element = ContextCompat.getColor(this.adapter.activity, R.color.storageDefault);  // Start with default color

            // flag: 0 internal storage, 1 external storage, 2 USB device
            switch (state.flag) {
                // Internal storage: only the file's existence decides the message.
                case 0: {
                    if (exists) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        // Ordinals 0, 1 and 3 each pick their own index and any other ordinal
                        // picks the last one. For example, ordinal 2 gives 414 here. The same
                        // pattern recurs in the branches below.
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(414)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(413))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(412)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(411));
                        TextDecoder.decode("");
                    } else {
                        // A missing file uses the banner string and the error colour. The other
                        // branches and the default case use the same pair for this outcome.
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
                    }
                    break;
                }
                case 1: {
                    // The adapter's storage helper must be set before this runs. If it is not, an
                    // UninitializedPropertyAccessException is thrown.
                    StorageInfo helper = this.adapter.helper;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(TextDecoder.decode(""));
                        throw null;
                    }
                    File externalDir = helper.externalDir;
                    // External storage counts as ready only when its directory is known and
                    // exists, and its path differs from the primary one under a case-sensitive
                    // comparison. A device whose external directory resolves to the primary path
                    // is treated as having no external storage.
                    boolean externalReady = externalDir != null && externalDir.exists()
                            && !kotlin.text.StringsKt.equals(helper.externalDir.getPath(), helper.primaryDir.getPath(), false);
                    // Unavailable external storage is reported before the file's existence is even
                    // considered.
                    if (!externalReady) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(426)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(425))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(424)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(423));
                        TextDecoder.decode("");
                        color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
                    } else if (exists) {
                        int ordinal = PlatformStrings.platform.ordinal();
                        str = ordinal != 0
                                ? ordinal != 1 ? ordinal != 3 ? StringDecoder.decryptKeyed(StringDecoder.formatIndex(422)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(421))
                                : StringDecoder.decryptKeyed(StringDecoder.formatIndex(420)) : StringDecoder.decryptKeyed(StringDecoder.formatIndex(419));
                        TextDecoder.decode("");
                    } else {
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
                    }
                    break;
                }
                case 2: {
                    // Only checks that the helper is set. This branch reads nothing else from it.
                    if (this.adapter.helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(TextDecoder.decode(""));
                        throw null;
                    }
                    Context activity = this.adapter.activity;
                    // The service is cast to UsbManager, and its device map's values are copied
                    // into an array. An empty array means no USB device is attached.
                    Object systemService = activity.getSystemService(EnvironmentChecker.xorDecode(""));
                    HashMap<String, UsbDevice> deviceList = ((UsbManager) systemService).getDeviceList();
                    Collection<UsbDevice> devices = deviceList.values();
                    Object[] connected = devices.toArray(new UsbDevice[0]);

                    // No attached device is reported as an error even if the file exists.
                    if (connected.length == 0) {
                        color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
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
                        TextDecoder.decode("");
                    } else {
                        str = PlatformStrings.getPlatformBanner();
                        TextDecoder.decode("");
                        color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
                    }
                    break;
                }
                // Any flag other than 0, 1 or 2 falls back to the missing-file message in the
                // error colour.
                default:

                    str = PlatformStrings.getPlatformBanner();
                    TextDecoder.decode("");

                    color.element = ContextCompat.getColor(this.adapter.activity, R.color.statusError);
            }

            // The header is prepended to whichever status string was chosen. For example, header
            // "H" and status "S" give "HS".
            String message = Intrinsics.stringPlus(PlatformStrings.getPlatformHeader(), str);
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
            StorageStateTextUpdate update = new StorageStateTextUpdate(this.holder, message, color, null);
            // label is set before withContext so that a suspended coroutine resumes in the state-1
            // branch.
            this.label = 1;
            if (kotlinx.coroutines.BuildersKt.withContext(mainDispatcher, update, this) == suspended) {
                return suspended;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
