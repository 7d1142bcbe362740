/*
 * Copies the files of a chosen document tree into app-specific external folders as a resumable
 * state machine. The label field records where to continue after each switch to the main
 * dispatcher, and the fields below carry loop state across those switches. A run announces its
 * start, checks the tree and the free space, then walks importer.items, posting a progress update
 * before copying each file. The no-room and cancel notifiers call onComplete themselves and the
 * run returns straight after them. Success, failure and an unusable tree all end in a shared step
 * that clears isImporting and posts CompleteNotifier.
 */
package app.fileimport;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import app.security.FileHasher;

import database.XorDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import logging.ErrorLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.jalvelin.balasplayer.filemanagment.FileImporter$importWithCopy$1", f = "FileImporter.kt", l = {58, 74, 83, 100, 112, 165, 171, 176}, m = "invokeSuspend")
public final class ImportWithCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // State kept across suspension points
    public DocumentFile currentFile;
    // Filled only while suspended at label 5, together with the iterator, listener, importer, file
    // and name. All of them are nulled before the cancel, success and error notices, so a finished
    // run no longer points at them.
    public Ref.IntRef processedCount;
    // Holds the storage index IntRef while suspended at label 5, but the FileImporter while
    // suspended at label 4; the resume case decides which cast applies.
    public Object savedValue;
    public String currentName;
    public Iterator<DocumentFile> fileIterator;
    public FileImporter.ImportListener savedListener;
    public FileImporter savedImporter;
    // Resume point: 0 is a fresh start, 1 follows the start notice, 2 and 3 follow a no-room
    // notice, 4 follows cancel, 5 follows a progress update, 6 follows success, 7 follows the
    // error notice and 8 follows the final complete notice.
    public int label;
    // Captured at construction and passed on by create, so each fresh run uses the same importer,
    // tree and listener.
    public final FileImporter importer;
    public final Uri treeUri;
    public final FileImporter.ImportListener listener;

    public ImportWithCopyCoroutine(FileImporter importer, Uri treeUri, FileImporter.ImportListener listener, Continuation<? super ImportWithCopyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.importer = importer;
        this.treeUri = treeUri;
        this.listener = listener;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // Returns a new instance with label 0; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new ImportWithCopyCoroutine(this.importer, this.treeUri, this.listener, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Starts a run from label 0 by creating a copy and stepping it once with Unit as the
        // resume value.
        return ((ImportWithCopyCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // When withContext returns this marker it has suspended; the method returns it too and is
        // called again later with the result, continuing at label.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        complete: {
            Exception error;
            failed: {
                // These locals mirror the saved fields: at label 5 they are reloaded from the
                // fields, otherwise setup below fills them in.
                Ref.IntRef storageIndex = null;
                Ref.IntRef processed = null;
                FileImporter fi = null;
                FileImporter.ImportListener progressListener = null;
                Iterator<DocumentFile> iterator = null;
                DocumentFile file = null;
                String fileName = null;
                // true when resuming right after the progress update of a file
                boolean resumedInLoop = false;
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        try {
                            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                            StartNotifier startNotifier = new StartNotifier(this.listener, null);
                            this.label = 1;
                            // If the start notice finishes without suspending, execution falls out
                            // of the switch into setup, exactly as a resume at label 1 does.
                            if (BuildersKt.withContext(mainDispatcher, startNotifier, this) == suspended) {
                                return suspended;
                            }
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        break;
                    case 1:
                        try {
                            ResultKt.throwOnFailure(result);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        break;
                    case 2:
                    case 3:
                        // Resumed after a not-enough-space notification
                        try {
                            ResultKt.throwOnFailure(result);
                            // isImporting was cleared before the no-room notice was posted and
                            // that notice already called onComplete, so the run simply ends.
                            return Unit.INSTANCE;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    case 4:
                        fi = (FileImporter) this.savedValue;
                        try {
                            ResultKt.throwOnFailure(result);
                            // Same ending as the inline path after the cancel notice: clear the
                            // flag and return without CompleteNotifier, because CancelNotifier
                            // already called onComplete.
                            fi.isImporting = false;
                            return Unit.INSTANCE;
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                    case 5:
                        fileName = this.currentName;
                        file = this.currentFile;
                        iterator = this.fileIterator;
                        progressListener = this.savedListener;
                        fi = this.savedImporter;
                        processed = this.processedCount;
                        // At label 5, savedValue holds the storage index, not the importer.
                        storageIndex = (Ref.IntRef) this.savedValue;
                        try {
                            ResultKt.throwOnFailure(result);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        // Re-enter the loop so the file whose progress was just shown gets copied
                        // before the iterator moves on.
                        resumedInLoop = true;
                        break;
                    case 6:
                        try {
                            ResultKt.throwOnFailure(result);
                        } catch (Exception e) {
                            error = e;
                            break failed;
                        }
                        // Success has been reported; go on to the shared completion step.
                        break complete;
                    case 7:
                        // A failure delivered at labels 7 and 8 is outside any try block, so it
                        // propagates to the caller instead of reaching the error notice.
                        ResultKt.throwOnFailure(result);
                        break complete;
                    case 8:
                        ResultKt.throwOnFailure(result);
                        return Unit.INSTANCE;
                    default:
                        // Any other label means the coroutine was resumed in a state it never
                        // sets.
                        throw new IllegalStateException(XorDecoder.decode(""));
                }

                try {
                    if (!resumedInLoop) {
                        // Initialize importer bookkeeping
                        FileImporter importerRef = this.importer;
                        // Set before any checks; the no-room, cancel and completion steps below
                        // clear it again.
                        importerRef.isImporting = true;
                        // Index into getExternalFilesDirs: 0 by default, set to 1 below when the
                        // files have to go to the second storage.
                        storageIndex = new Ref.IntRef();
                        StorageInfo storage = importerRef.storageInfo;
                        // copyMode is true when the tree is not the primary tree, and the
                        // free-space check below applies only then.
                        boolean copyMode = !storage.isPrimaryTreeUri(this.treeUri);
                        DocumentFile root = DocumentFile.fromTreeUri(this.importer.context, this.treeUri);
                        // A missing or unreadable tree skips the import and goes straight to the
                        // completion step, with no success or error notice.
                        if (root == null) {
                            break complete;
                        }
                        if (!root.canRead()) {
                            break complete;
                        }

                        // Free space check: required size in MB plus a 200 MB margin
                        long estimatedSize = FileImporter.estimateSize(this.importer, root);
                        long kilo = 1024;
                        // Integer division turns the estimate into megabytes. For example,
                        // 524288000 / 1024 / 1024 = 500, plus the 200 margin gives 700, and a
                        // remainder under 1 MB is dropped.
                        long requiredMb = estimatedSize / kilo / kilo + 200;
                        FileImporter fileImporter = this.importer;
                        // When primary space is too small, a tree on external storage gets the
                        // primary no-room notice. For any other tree, the external free space
                        // decides between the either-storage notice and copying to index 1.
                        if (requiredMb > fileImporter.primaryFreeMb && copyMode) {
                            StorageInfo info = fileImporter.storageInfo;
                            if (info.isExternalTreeUri(this.treeUri)) {
                                // Cleared before posting, because the run returns right after the
                                // notice and never reaches the completion step.
                                this.importer.isImporting = false;
                                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                                NoRoomOnPrimaryNotifier noRoomOnPrimaryNotifier = new NoRoomOnPrimaryNotifier(this.listener, null);
                                this.label = 2;
                                if (BuildersKt.withContext(mainDispatcher, noRoomOnPrimaryNotifier, this) == suspended) {
                                    return suspended;
                                }
                                // Reached only when the notice completed without suspending.
                                return Unit.INSTANCE;
                            }
                            FileImporter checkedImporter = this.importer;
                            if (requiredMb > checkedImporter.externalFreeMb) {
                                checkedImporter.isImporting = false;
                                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                                NoRoomOnEitherNotifier noRoomOnEitherNotifier = new NoRoomOnEitherNotifier(this.listener, null);
                                this.label = 3;
                                if (BuildersKt.withContext(mainDispatcher, noRoomOnEitherNotifier, this) == suspended) {
                                    return suspended;
                                }
                                return Unit.INSTANCE;
                            }
                            // Copy to the second external storage instead
                            storageIndex.element = 1;
                        }

                        // processed counts only regular files with names, while the progress
                        // divisor below is the full size of items.
                        processed = new Ref.IntRef();
                        fi = this.importer;
                        ArrayList<DocumentFile> files = fi.items;
                        progressListener = this.listener;
                        iterator = files.iterator();
                    }

                    // Each pass first copies the file saved at the previous progress step, then
                    // takes the next item. The cancel check, skips and the progress update all
                    // happen before that next file is copied on the following pass.
                    while (true) {
                        if (resumedInLoop) {
                            resumedInLoop = false;
                            // Copy the file into the app's music, movies or documents folder by its name
                            if (StringsKt.endsWith(fileName, "", true)) {
                                // The content hash is looked up with queryCopyId, and a result of
                                // -1 skips the copy for this file.
                                String hash = FileHasher.hashContentUri(fi.context, file.getUri());
                                Context appCtx = fi.context;
                                long copyId = FileImporter.queryCopyId(fi, appCtx, hash);
                                if (copyId != -1L) {
                                    Context appCtx2 = fi.context;
                                    int idx = storageIndex.element;
                                    // Get external files dirs for Music
                                    File[] extDirsMusic = ContextCompat.getExternalFilesDirs(appCtx2, Environment.DIRECTORY_MUSIC);
                                    String musicDir;
                                    // Falls back to index 0, the primary storage entry, when the
                                    // chosen index is out of range. For example, a length-1 array
                                    // with idx 1 uses the primary music directory.
                                    if (idx < extDirsMusic.length) {
                                        musicDir = extDirsMusic[idx].getAbsolutePath();
                                    } else {
                                        musicDir = extDirsMusic[0].getAbsolutePath();
                                    }
                                    FileImporter.copyFile(fi, copyId, "", file, hash, musicDir, storageIndex.element, fi.context);
                                }
                            } else if (StringsKt.endsWith(fileName, "", true)) {
                                String hash = FileHasher.hashContentUri(fi.context, file.getUri());
                                Context appCtx = fi.context;
                                long copyId = FileImporter.queryCopyId(fi, appCtx, hash);
                                if (copyId != -1L) {
                                    Context appCtx2 = fi.context;
                                    int idx = storageIndex.element;
                                    // Get external files dirs for Movies
                                    File[] extDirsMovies = ContextCompat.getExternalFilesDirs(appCtx2, Environment.DIRECTORY_MOVIES);
                                    String videoDir;
                                    if (idx < extDirsMovies.length) {
                                        videoDir = extDirsMovies[idx].getAbsolutePath();
                                    } else {
                                        videoDir = extDirsMovies[0].getAbsolutePath();
                                    }
                                    FileImporter.copyFile(fi, copyId, "", file, hash, videoDir, storageIndex.element, fi.context);
                                }
                            } else if (StringsKt.endsWith(fileName, "", true)) {
                                String hash = FileHasher.hashContentUri(fi.context, file.getUri());
                                Context appCtx = fi.context;
                                long copyId = FileImporter.queryCopyId(fi, appCtx, hash);
                                if (copyId != -1L) {
                                    Context appCtx2 = fi.context;
                                    int idx = storageIndex.element;
                                    // Get external files dirs for Documents
                                    File[] extDirsDocs = ContextCompat.getExternalFilesDirs(appCtx2, Environment.DIRECTORY_DOCUMENTS);
                                    String docDir;
                                    if (idx < extDirsDocs.length) {
                                        docDir = extDirsDocs[idx].getAbsolutePath();
                                    } else {
                                        docDir = extDirsDocs[0].getAbsolutePath();
                                    }
                                    FileImporter.copyFile(fi, copyId, "", file, hash, docDir, storageIndex.element, fi.context);
                                }
                            }
                        }

                        if (!iterator.hasNext()) {
                            break;
                        }
                        file = iterator.next();
                        // Cancel is checked after taking the next item, so that item is not
                        // copied. The flag is reset so that a later import does not stop at once.
                        if (fi.cancelRequested) {
                            // Reset the cancelled flag and report the cancellation
                            fi.cancelRequested = false;
                            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                            CancelNotifier cancel = new CancelNotifier(progressListener, null);
                            // Only the importer is kept across this suspension; the other saved
                            // fields are nulled.
                            this.savedValue = fi;
                            this.processedCount = null;
                            this.savedImporter = null;
                            this.savedListener = null;
                            this.fileIterator = null;
                            this.currentFile = null;
                            this.currentName = null;
                            this.label = 4;
                            if (BuildersKt.withContext(mainDispatcher, cancel, this) == suspended) {
                                return suspended;
                            }
                            // Same ending as resuming at label 4.
                            fi.isImporting = false;
                            return Unit.INSTANCE;
                        }
                        // Directories and entries without a name are skipped and do not count
                        // toward progress.
                        if (!file.isFile()) {
                            continue;
                        }
                        fileName = file.getName();
                        if (fileName == null) {
                            continue;
                        }
                        // With 8 items, the third counted file gives 3 * 100 / 8 = 37; if two of
                        // the 8 are directories, the last file reports 6 * 100 / 8 = 75. An empty
                        // list never gets here because hasNext is false first.
                        int progress = ++processed.element * 100 / fi.items.size();
                        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                        ProgressNotifier progressNotifier = new ProgressNotifier(progressListener, progress, null);
                        // Every loop local is saved before suspending so that the label 5 case can
                        // restore it.
                        this.savedValue = storageIndex;
                        this.processedCount = processed;
                        this.savedImporter = fi;
                        this.savedListener = progressListener;
                        this.fileIterator = iterator;
                        this.currentFile = file;
                        this.currentName = fileName;
                        this.label = 5;
                        if (BuildersKt.withContext(mainDispatcher, progressNotifier, this) == suspended) {
                            return suspended;
                        }
                        // Continue inline as if resumed at label 5, so this file is copied on the
                        // next pass.
                        resumedInLoop = true;
                    }

                    // The iterator ran out without a cancel: report success, then fall through to
                    // completion.
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    SuccessNotifier successNotifier = new SuccessNotifier(this.listener, null);
                    this.savedValue = null;
                    this.processedCount = null;
                    this.savedImporter = null;
                    this.savedListener = null;
                    this.fileIterator = null;
                    this.currentFile = null;
                    this.currentName = null;
                    this.label = 6;
                    if (BuildersKt.withContext(mainDispatcher, successNotifier, this) == suspended) {
                        return suspended;
                    }
                    break complete;
                } catch (Exception e) {
                    error = e;
                }
            }

            // Exceptions from setup, the loop or a resume check before label 7 land here. The
            // error is printed, logged with the importer's context and reported through onFailure
            // before the completion step.
            Context context = this.importer.context;
            error.printStackTrace();
            ErrorLogger.log(context, error);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            ErrorNotifier errorNotifier = new ErrorNotifier(this.listener, null);
            this.savedValue = null;
            this.processedCount = null;
            this.savedImporter = null;
            this.savedListener = null;
            this.fileIterator = null;
            this.currentFile = null;
            this.currentName = null;
            this.label = 7;
            if (BuildersKt.withContext(mainDispatcher, errorNotifier, this) == suspended) {
                return suspended;
            }
        }

        // Shared ending for success, failure and an unusable tree: clear the flag, then post
        // onComplete on the main dispatcher.
        this.importer.isImporting = false;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CompleteNotifier completeNotifier = new CompleteNotifier(this.listener, null);
        this.label = 8;
        if (BuildersKt.withContext(mainDispatcher, completeNotifier, this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
