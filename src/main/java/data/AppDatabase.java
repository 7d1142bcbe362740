package data;

import android.content.Context;

import java.util.List;

import entity.StoredItem;

/**
 * The app's database (com.jalvelin.balasplayer.data.room.AppDatabase), read for the stored downloads.
 */
public final class AppDatabase {
    public final com.jalvelin.balasplayer.data.room.AppDatabase db;

    public AppDatabase(com.jalvelin.balasplayer.data.room.AppDatabase db) {
        this.db = db;
    }

    public static AppDatabase getInstance(Context context) {
        return new AppDatabase(com.jalvelin.balasplayer.data.room.AppDatabase.getInstance(context));
    }

    public AppDatabase itemDao() {
        return this;
    }

    public List<StoredItem> getAll() {
        return this.db.downloadDao().getStoredItems(-3);
    }
}
