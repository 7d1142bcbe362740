package database;

import android.content.Context;

import app.imagecache.dao.DownloadDao;

/**
 * The app's database (com.jalvelin.balasplayer.data.room.AppDatabase), as the download list names it.
 */
public final class AppDatabase {
    public final com.jalvelin.balasplayer.data.room.AppDatabase db;

    public AppDatabase(com.jalvelin.balasplayer.data.room.AppDatabase db) {
        this.db = db;
    }

    public static AppDatabase getInstance(Context context) {
        return new AppDatabase(com.jalvelin.balasplayer.data.room.AppDatabase.getInstance(context));
    }

    public DownloadDao downloads() {
        return this.db.downloadDao();
    }
}
