/*
 * Starts a file import through FileImporter and exposes its progress as Boolean LiveData flags
 * plus an Integer percentage. startImport takes persistable read and write permission on the URI
 * and resets the importer's storage info, item list and byte count. It then launches one of two
 * jobs on the IO dispatcher: a copying job, after recording free space on primary and external
 * storage, or a non-copying job. The listener it passes in sets the flags, and onComplete resets
 * all of them to false for the next run.
 */
package app.video;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jalvelin.balasplayer.util.ErrorMessagesKt;

import database.XorDecoder;
import app.fileimport.FileImporter;
import app.fileimport.ImportWithCopyCoroutine;
import app.fileimport.ImportWithoutCopyJob;
import app.fileimport.StorageInfo;
import app.protect.AppContextHolder;
import app.ui3.MessageKeys;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;


public final class ImportViewModel extends AndroidViewModel {
    @NotNull
    public final FileImporter importer;
    @NotNull
    public final MutableLiveData<Boolean> succeeded;
    @NotNull
    public final MutableLiveData<Boolean> noRoom;
    @NotNull
    public final MutableLiveData<Boolean> started;
    @NotNull
    public final MutableLiveData<Boolean> canceled;
    @NotNull
    public final MutableLiveData<Boolean> failed;
    @NotNull
    public final MutableLiveData<Integer> progress;
    @NotNull
    public final MutableLiveData<Boolean> finished;

    public ImportViewModel(@NotNull Application application) {
        super(application);
        String str = "";
        Intrinsics.checkNotNullParameter(application, AppContextHolder.decode(str));
        // Every flag starts at false and progress at 0, so new observers get a defined value
        // immediately.
        this.succeeded = new MutableLiveData<Boolean>(false);
        this.noRoom = new MutableLiveData<Boolean>(false);
        this.started = new MutableLiveData<Boolean>(false);
        this.canceled = new MutableLiveData<Boolean>(false);
        this.failed = new MutableLiveData<Boolean>(false);
        this.finished = new MutableLiveData<Boolean>(false);
        this.progress = new MutableLiveData<Integer>(0);
        Application app2 = this.getApplication();
        String appTag = "";
        Intrinsics.checkNotNullExpressionValue(app2, XorDecoder.decode(appTag));
        // Built with the application, so the importer lives as long as this view model rather than
        // any screen.
        this.importer = new FileImporter(app2);
    }

    public final void startImport(final boolean copyFile, @NotNull Uri fileUri) {
        AppContextHolder.decode("");
        Application app = this.getApplication();
        // takePersistableUriPermission throws SecurityException when the URI carries no
        // persistable grant. That stops the import before any state is reset or any job is
        // launched.
        app.getContentResolver().takePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        FileImporter importer = this.importer;
        FileImporter.ImportListener listener = new FileImporter.ImportListener() {
            @Override
            public final void onStart() {
                // Every callback here except onProgress uses setValue, so the importer must call
                // them on the main thread. onProgress uses postValue and may be called from any
                // thread.
                ImportViewModel.this.started.setValue(true);
                ImportViewModel.this.finished.setValue(false);
            }

            @Override
            public final void onProgress(int progress) {
                ImportViewModel.this.progress.postValue(progress);
            }

            @Override
            public final void onNoRoom() {
                ImportViewModel.this.noRoom.setValue(true);
            }

            @Override
            public final void onSuccess() {
                ImportViewModel.this.succeeded.setValue(true);
            }

            @Override
            public final void onFailure() {
                ImportViewModel.this.failed.setValue(true);
            }

            @Override
            public final void onCanceled() {
                ImportViewModel.this.canceled.setValue(true);
            }

            @Override
            public final void onComplete() {
                // finished goes true here and back to false at the end of this method. Active
                // observers still see the true value, because setValue dispatches to them
                // synchronously.
                ImportViewModel.this.finished.setValue(true);
                ImportViewModel.this.noRoom.setValue(false);
                ImportViewModel.this.canceled.setValue(false);
                ImportViewModel.this.succeeded.setValue(false);
                ImportViewModel.this.started.setValue(false);
                ImportViewModel.this.failed.setValue(false);
                ImportViewModel.this.finished.setValue(false);
            }
        };
        Objects.requireNonNull(importer);
        ErrorMessagesKt.decode("");
        MessageKeys.decode("");
        // A new StorageInfo on each run, so free space is measured when this import starts.
        importer.storageInfo = new StorageInfo(importer.context);
        // Clears the items and byte count left by an earlier run on the same importer.
        importer.items.clear();
        importer.copiedBytes = 0L;
        if (copyFile) {
            StorageInfo storageInfo = importer.storageInfo;
            if (storageInfo != null) {
                importer.primaryFreeMb = storageInfo.getPrimaryFreeMb();
                StorageInfo storageInfo2 = importer.storageInfo;
                if (storageInfo2 != null) {
                    importer.externalFreeMb = storageInfo2.getExternalFreeMb();
                    // The job handle is kept on the importer, replacing any handle from an earlier
                    // run.
                    importer.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportWithCopyCoroutine(importer, fileUri, listener, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(MessageKeys.decode(""));
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(ErrorMessagesKt.decode(""));
                throw null;
            }
        } else {
            // Without copying, no free-space figures are read before launching.
            importer.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportWithoutCopyJob(importer, fileUri, listener, null));
        }
    }
}
