package app.fileimport;

import android.app.Application;
import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.data.DownloadTask;
import app.imagecache.dao.DownloadDao;
import com.jalvelin.balasplayer.data.room.AppDatabase;

import kotlinx.coroutines.Job;

// Imports the media files of a folder the user picks: with a copy into the app's folders, or in place.
public final class FileImporter {
    public final Context context;
    public StorageInfo storageInfo;
    public final ArrayList<DocumentFile> items = new ArrayList<>();
    public long copiedBytes;
    public long primaryFreeMb;
    public long externalFreeMb;
    public boolean isImporting;
    // set by the progress dialog to cancel the import
    public boolean cancelRequested;
    public Job job;

    public interface ImportListener {
        void onStart();

        void onProgress(int progress);

        void onNoRoom();

        void onSuccess();

        void onFailure();

        void onCanceled();

        void onComplete();
    }

    public FileImporter(Application application) {
        this.context = application;
    }

    // lists the folder's files for the import (its progress counts them) and gives their total size in bytes
    public static long estimateSize(FileImporter importer, DocumentFile dir) {
        long size = 0;
        for (DocumentFile file : dir.listFiles()) {
            if (file.isFile()) {
                importer.items.add(file);
                size += file.length();
            }
        }
        return size;
    }

    public static void collectSourceFiles(FileImporter importer, DocumentFile dir) {
        estimateSize(importer, dir);
    }

    // id of the catalogue file whose content key is this hash, -1 when the app does not know the file
    public static long queryMediaId(FileImporter importer, Context context, String hash) {
        Long id = AppDatabase.getInstance(context).leafDao().getIdByFileKey(hash);
        return id == null ? -1L : id;
    }

    // the catalogue id the copy is stored under, -1 when the file is not the app's
    public static long queryCopyId(FileImporter importer, Context context, String hash) {
        return queryMediaId(importer, context, hash);
    }

    // records the file as stored (a finished download) at its folder or URI, with its content key as a download's record
    // holds it; location 0 primary, 1 SD card, 2 other
    public static void insertMedia(FileImporter importer, long id, String title, String path, int location, Context context) {
        DownloadTask task = new DownloadTask(id, path, AppDatabase.getInstance(context).leafDao().findById(id).fileKey);
        task.fileName = title;
        task.flag = location;
        task.status = -3;
        DownloadDao dao = AppDatabase.getInstance(context).downloadDao();
        dao.deleteByFileId(id);
        dao.insert(task);
    }

    // copies the file into dir under the name a download of it has (the catalogue file's name column and its kind's
    // extension), which the search's hit and the file's row read it back by, then records it
    public static void copyFile(FileImporter importer, long id, String extension, DocumentFile file, String hash, String dir, int storageIndex, Context context) throws IOException {
        database.CatalogueFileEntity entry = AppDatabase.getInstance(context).leafDao().findById(id);
        String title = entry.valueE;
        File target = new File(dir + StorageInfo.suffix + title + entry.getExtension());
        try (InputStream in = context.getContentResolver().openInputStream(file.getUri());
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                importer.copiedBytes += n;
            }
        }
        insertMedia(importer, id, title, dir, storageIndex, context);
    }

    // Hidden-string decoders: they give back their argument.
    public static String decode(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String decodeName(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String tag(String value) {
        return value;
    }
}
