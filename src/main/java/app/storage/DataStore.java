package app.storage;

import android.content.Context;

import app.imagecache.dao.ItemDao;
import app.imagecache.dao.CatalogueFileDao;
import app.imagecache.dao.SettingsDao;
import com.jalvelin.balasplayer.data.room.AppDatabase;

/**
 * Entry points to the app's database, as the account and reader screens name them.
 */
public final class DataStore {
    public final AppDatabase db;

    public DataStore(AppDatabase db) {
        this.db = db;
    }

    public static DataStore getDatabase(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore getStore(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public SettingsDao countryDao() {
        return this.db.countryCodeDao();
    }

    public ItemDao itemDao() {
        return this.db.itemDao();
    }

    // Room clears only off the main thread, where the start's reset reply asks for it: on the tasks' thread.
    public void clearAllTables() {
        BackgroundTask.executor.execute(this.db::clearAllTables);
    }

    public CatalogueFileDao positionDao() {
        return this.db.leafDao();
    }
}
