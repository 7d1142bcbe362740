package storage;

import android.content.Context;

import app.imagecache.dao.CatalogueFileDao;
import app.imagecache.dao.ProductDao;
import com.jalvelin.balasplayer.data.room.AppDatabase;

/**
 * Entry points to the app's database.
 */
public final class DataStore {
    public final AppDatabase db;

    public DataStore(AppDatabase db) {
        this.db = db;
    }

    public static AppDatabase getDatabase(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static AppDatabase getInstance(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static AppDatabase getAppDatabase(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static AppDatabase getLocalDatabase(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static AppDatabase getVideoDatabase(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static DataStore getGroupDatabase(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore open(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    // Products, looked up as the group a file belongs to
    public ProductDao groupDao() {
        return this.db.sectionDao();
    }

    public CatalogueFileDao dao() {
        return this.db.leafDao();
    }
}
