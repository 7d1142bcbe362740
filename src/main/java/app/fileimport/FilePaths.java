package app.fileimport;

import android.os.Environment;

import java.io.File;

// Checks on stored file paths.
public final class FilePaths {
    // true when a plain file is at this path (a content URI is not one)
    public static boolean fileExists(String path) {
        return new File(path).isFile();
    }

    // true when the path is on a removable volume rather than the primary storage
    public static boolean isSdCardPath(String path) {
        return path.startsWith("/storage/") && !path.startsWith(Environment.getExternalStorageDirectory().getPath());
    }
}
