package app.fileimport;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.security.FileHasher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// After a catalogue sync: the files already in the app's music, movies and documents folders are matched to the
// catalogue by their content key and recorded as stored, as an import with copy records them.
public final class FileImportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;

    public FileImportJob(Application application, Continuation<? super FileImportJob> continuation) {
        super(2, (Continuation) continuation);
        this.application = application;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FileImporter importer = new FileImporter(this.application);
        for (String type : new String[]{Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOCUMENTS}) {
            File[] dirs = ContextCompat.getExternalFilesDirs(this.application, type);
            for (int index = 0; index < dirs.length; index++) {
                File[] files = dirs[index] == null ? null : dirs[index].listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    String name = files[i].getName();
                    long id = FileImporter.queryMediaId(importer, this.application, FileHasher.hashContentUri(this.application, Uri.fromFile(files[i])));
                    int dot = StringsKt.lastIndexOf(name, '.', StringsKt.getLastIndex(name), false);
                    if (files[i].isFile() && id != -1L) {
                        FileImporter.insertMedia(importer, id, dot < 0 ? name : name.substring(0, dot), dirs[index].getAbsolutePath(), index, this.application);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FileImportJob(this.application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FileImportJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
