package app.store;

import android.content.Context;

import app.imagecache.dao.DownloadDao;
import app.imagecache.dao.ItemDao;
import app.imagecache.dao.CatalogueFileDao;
import app.imagecache.dao.ProductDao;
import app.imagecache.dao.SectionDao;
import com.jalvelin.balasplayer.data.room.AppDatabase;

/**
 * Entry points to the app's database, as the player screens name them.
 */
public final class DataStore {
    public final AppDatabase db;

    public DataStore(AppDatabase db) {
        this.db = db;
    }

    public static AppDatabase getInstance(Context context) {
        return AppDatabase.getInstance(context);
    }

    public static DataStore getDatabase(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore of(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore files(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore instance(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public static DataStore getDownloadStore(Context context) {
        return new DataStore(AppDatabase.getInstance(context));
    }

    public ItemDao dao() {
        return this.db.itemDao();
    }

    public CatalogueFileDao getPageDao() {
        return this.db.leafDao();
    }

    public SectionDao getChapterDao() {
        return this.db.entryDao();
    }

    public CatalogueFileDao getEntryDao() {
        return this.db.leafDao();
    }

    public ProductDao sourceStates() {
        return this.db.sectionDao();
    }

    public SectionDao items() {
        return this.db.entryDao();
    }

    // Files of a section, and their saved positions
    public CatalogueFileDao notes() {
        return this.db.leafDao();
    }

    public DownloadDao entries() {
        return this.db.downloadDao();
    }

    public CatalogueFileDao database() {
        return this.db.leafDao();
    }

    public DownloadDao getTaskDao() {
        return this.db.downloadDao();
    }
}
