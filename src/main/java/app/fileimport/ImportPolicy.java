package app.fileimport;

import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import database.CatalogueFileEntity;

// Where a catalogue file is stored: the storage (0 primary, 1 SD card) and the app's folder for its kind.
public final class ImportPolicy {
    public static final Strategy INSTANCE = new Strategy();

    public static final class Strategy {
        // the SD card when the primary storage lacks the room the file needs (with a 200 MB margin) and the SD card has it
        public final int chooseStorage(FragmentActivity activity, CatalogueFileEntity item) {
            StorageInfo storage = new StorageInfo(activity);
            boolean external = storage.getPrimaryFreeMb() < item.requiredSpace + 200 && storage.getExternalFreeMb() > item.requiredSpace + 200;
            return external ? 1 : 0;
        }

        // videos: the movies folder
        public final String videoFolder(FragmentActivity activity, int storageIndex) {
            return folder(activity, Environment.DIRECTORY_MOVIES, storageIndex);
        }

        // documents: the documents folder
        public final String documentFolder(FragmentActivity activity, int storageIndex) {
            return folder(activity, Environment.DIRECTORY_DOCUMENTS, storageIndex);
        }

        // audio: the music folder
        public final String audioFolder(FragmentActivity activity, int storageIndex) {
            return folder(activity, Environment.DIRECTORY_MUSIC, storageIndex);
        }

        private static String folder(FragmentActivity activity, String type, int storageIndex) {
            File[] dirs = ContextCompat.getExternalFilesDirs(activity, type);
            return (storageIndex < dirs.length ? dirs[storageIndex] : dirs[0]).getAbsolutePath();
        }
    }
}
