package app.fileimport;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.text.StringsKt;
import text.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.security.FileHasher;
import debug.DebugLog;
import logging.ErrorLogger;

@DebugMetadata(c = "com.jalvelin.balasplayer.filemanagment.FileImporter$importWithoutCopy$1", f = "FileImporter.kt", l = {186, 207, 242, 248, 253}, m = "invokeSuspend")
public final class ImportWithoutCopyJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FileImporter.ImportListener listener;
    public final Uri treeUri;
    public FileImporter savedImporter;
    public int label;
    public final FileImporter owner;

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        finish: {
            Exception failure;
            failed: {
                FileImporter fileImporter;
                canceled: {
                    switch (this.label) {
                        case 0:
                            ResultKt.throwOnFailure($result);
                            try {
                                final ImportStartCallback importStartCallback = new ImportStartCallback(this.listener, null);
                                this.label = 1;
                                if (BuildersKt.withContext(Dispatchers.getMain(), importStartCallback, this) == coroutineSuspended) {
                                    return coroutineSuspended;
                                }
                            } catch (final Exception e) {
                                failure = e;
                                break failed;
                            }
                            break;
                        case 1:
                            try {
                                ResultKt.throwOnFailure($result);
                            } catch (final Exception e) {
                                failure = e;
                                break failed;
                            }
                            break;
                        case 2:
                            fileImporter = this.savedImporter;
                            try {
                                ResultKt.throwOnFailure($result);
                                break canceled;
                            } catch (final Exception e) {
                                failure = e;
                                break failed;
                            }
                        case 3:
                            try {
                                ResultKt.throwOnFailure($result);
                                break finish;
                            } catch (final Exception e) {
                                failure = e;
                                break failed;
                            }
                        case 4:
                            ResultKt.throwOnFailure($result);
                            break finish;
                        case 5:
                            ResultKt.throwOnFailure($result);
                            return Unit.INSTANCE;
                        default:
                            throw new IllegalStateException(DebugLog.decode(""));
                    }
                    try {
                        this.owner.isImporting = true;
                        final DocumentFile sourceRoot = DocumentFile.fromTreeUri(this.owner.context, this.treeUri);
                        if (sourceRoot == null) {
                            break finish;
                        }
                        if (sourceRoot.canRead()) {
                            FileImporter.collectSourceFiles(this.owner, sourceRoot);
                            final StorageInfo storageInfo = new StorageInfo(this.owner.context);
                            // 0, 1 or 2 by where the source tree lies: the primary storage, the SD card or elsewhere
                            final int location = storageInfo.isPrimaryTreeUri(this.treeUri) ? 0
                                    : storageInfo.isExternalTreeUri(this.treeUri) ? 1 : 2;
                            fileImporter = this.owner;
                            final ArrayList<DocumentFile> files = fileImporter.items;
                            final FileImporter.ImportListener listener = this.listener;
                            int index = 0;

                            for (DocumentFile file : files) {
                                if (fileImporter.cancelRequested) {
                                    fileImporter.cancelRequested = false;
                                    ImportCancelCallback importCancelCallback = new ImportCancelCallback(listener, null);
                                    this.savedImporter = fileImporter;
                                    this.label = 2;
                                    if (BuildersKt.withContext(Dispatchers.getMain(), importCancelCallback, this) == coroutineSuspended) {
                                        return coroutineSuspended;
                                    }
                                    break canceled;
                                }
                                if (file.isFile() == false) continue;
                                String name = file.getName();
                                if (name == null) continue;
                                index += 1;
                                listener.onProgress(index * 100 / fileImporter.items.size());
                                if (StringUtils.endsWith(name, "", true) || StringUtils.endsWith(name, "", true) || StringUtils.endsWith(name, "", true)) {
                                    String hash = FileHasher.hashContentUri(fileImporter.context, file.getUri());
                                    Context context = fileImporter.context;
                                    long id = FileImporter.queryMediaId(fileImporter, context, hash);
                                    if (id != -1) {
                                        final String path = file.getUri().toString();
                                        final String title = name.substring(0, StringsKt.lastIndexOf(name, '.', StringsKt.getLastIndex(name), false));
                                        FileImporter.insertMedia(fileImporter, id, title, path, location, fileImporter.context);
                                    }
                                }
                            }
                            ImportSuccessCallback importSuccessCallback = new ImportSuccessCallback(this.listener, null);
                            this.label = 3;
                            if (BuildersKt.withContext(Dispatchers.getMain(), importSuccessCallback, this) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        }
                        break finish;
                    } catch (final Exception e) {
                        failure = e;
                        break failed;
                    }
                }
                try {
                    fileImporter.isImporting = false;
                    return Unit.INSTANCE;
                } catch (final Exception e) {
                    failure = e;
                }
            }
            Context context = this.owner.context;
            failure.printStackTrace();
            ErrorLogger.log(context, failure);
            ImportFailureCallback importFailureCallback = new ImportFailureCallback(this.listener, null);
            this.savedImporter = null;
            this.label = 4;
            if (BuildersKt.withContext(Dispatchers.getMain(), importFailureCallback, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        this.owner.isImporting = false;
        ImportCompleteCallback importCompleteCallback = new ImportCompleteCallback(this.listener, null);
        this.label = 5;
        if (BuildersKt.withContext(Dispatchers.getMain(), importCompleteCallback, this) == coroutineSuspended) {
            return coroutineSuspended;
        }
        return Unit.INSTANCE;
    }

    public ImportWithoutCopyJob(FileImporter fileImporter, Uri uri, FileImporter.ImportListener listener, Continuation<? super ImportWithoutCopyJob> continuation) {
        super(2, (Continuation) continuation);
        this.owner = fileImporter;
        this.treeUri = uri;
        this.listener = listener;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        ImportWithoutCopyJob importWithoutCopyJob = new ImportWithoutCopyJob(this.owner, this.treeUri, this.listener, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) importWithoutCopyJob;
    }

    @Override
    @Nullable
    public final Object invoke(@NotNull CoroutineScope coroutineScope, @Nullable Continuation<? super Unit> continuation) {
        return ((ImportWithoutCopyJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
