package app.fileimport;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;

import java.io.File;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import text.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.crypto.StringDecoder;
import app.data.DownloadTask;
import database.CatalogueFileEntity;
import database.SectionEntity;
import strings.TextCodec;

public final class StorageInfo {
    @NotNull
    public final File primaryDir;
    @Nullable
    public final File externalDir;
    @NotNull
    public final String localpath;

    public StorageInfo(@NotNull Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        localpath = StringDecoder.decryptor.decryptLocal(StringDecoder.decryptor.formatIndex(461));
        primaryDir = dirs[0];
        externalDir = dirs[dirs.length - 1];
    }

    public final long getExternalFreeMb() {
        long bytes;
        File directory = this.externalDir;
        if (directory == null) {
            return 0;
        }
        if (directory.exists() && !this.primaryDir.getPath().equals(this.externalDir.getPath())) {
            bytes = this.externalDir.getUsableSpace();
        } else {
            return 0;
        }
        return bytes / 1024 / 1024;
    }

    public final boolean isPrimaryTreeUri(@NotNull Uri uri) {
        String docId;
        boolean result;
        if (SectionEntity.decode("").equals(uri.getAuthority())) {
            docId = DocumentsContract.getTreeDocumentId(uri);
            String[] parts = new Regex(TextCodec.decode("")).split(docId, 0).toArray(new String[0]);
            docId = parts[0];
            result = StringUtils.startsWith(this.localpath, docId);
        } else {
            result = false;
        }
        return result;
    }

    public final boolean isExternalTreeUri(@NotNull Uri uri) {
        if (this.isPrimaryTreeUri(uri)) {
            return false;
        }
        if (this.externalDir == null) {
            return false;
        }
        if (!this.externalDir.exists()) {
            return false;
        }
        String docId = DocumentsContract.getTreeDocumentId(uri);
        String[] parts = new Regex(EnvironmentChecker.decode("")).split(docId, 0).toArray(new String[0]);
        docId = parts[0];
        String prefix = this.externalDir.getPath();
        return StringsKt.contains(prefix, docId, true);
    }

    public final long getPrimaryFreeMb() {
        long bytes = this.primaryDir.getUsableSpace();
        return bytes / 1024 / 1024;
    }

    static {
        UTILS = new Utils();
        Companion = StorageInfo.UTILS;
        StringDecoder.Decryptor decryptor = StringDecoder.decryptor;
        suffix = decryptor.decryptKeyed(decryptor.formatIndex(158));
    }

    @NotNull
    public static final Utils UTILS;
    @NotNull
    public static final Utils Companion;
    @NotNull
    public static final String suffix;

    public static final class Utils {
        public final boolean exists(@NotNull String path, @NotNull Context context) {
            boolean exists = false;
            boolean isFile = FilePaths.fileExists(path);
            if (!isFile) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(path));
                boolean found = documentFile != null && documentFile.exists();
                if (found) {
                    exists = true;
                }
            } else {
                exists = true;
            }
            return exists;
        }

        // the file's path in its folder, there or not yet: a download's part is this path and StorageMessages.secondaryLabel
        // (DownloadTask), which the row's drop deletes
        @NotNull
        public final String resolvePath(@NotNull DownloadTask task, @NotNull CatalogueFileEntity entity) {
            return task.uri + StorageInfo.suffix + task.fileName + entity.getExtension();
        }

        @NotNull
        public final String buildPath(@NotNull DownloadTask task, @NotNull CatalogueFileEntity entity) {
            String fullPath = new StringBuilder().insert(0, task.uri).append(StorageInfo.suffix).append(task.fileName).append(entity.getExtension()).toString();
            return FilePaths.fileExists(fullPath) ? fullPath : task.uri;
        }
    }
}
