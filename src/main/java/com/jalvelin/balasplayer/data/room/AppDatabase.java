package com.jalvelin.balasplayer.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.AdRecord;
import app.data.CountryCodeRecord;
import app.data.DownloadTask;
import app.data.NoteRecord;
import app.data.Record;
import app.data.TimedRecord;
import app.imagecache.dao.NoteDao;
import app.imagecache.dao.CompanyDao;
import app.imagecache.dao.DownloadDao;
import app.imagecache.dao.HighlightDao;
import app.imagecache.dao.ItemDao;
import app.imagecache.dao.CatalogueFileDao;
import app.imagecache.dao.ProductDao;
import app.imagecache.dao.SectionDao;
import app.imagecache.dao.RecordDao;
import app.imagecache.dao.SettingsDao;
import database.CompanyEntity;
import database.ProductEntity;
import database.CatalogueFileEntity;
import database.SectionEntity;

/**
 * The app's one database. The synced catalogue is a tree: companies (CCC) hold products (EE),
 * products hold sections (SS), sections hold files (MM).
 */
@Database(entities = {CompanyEntity.class, ProductEntity.class, SectionEntity.class, CatalogueFileEntity.class, CountryCodeRecord.class,
        Record.class, AdRecord.class, NoteRecord.class, TimedRecord.class, DownloadTask.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "balasplayer.db").build();
                }
            }
        }
        return instance;
    }

    public abstract CompanyDao groupDao();

    public abstract ProductDao sectionDao();

    public abstract SectionDao entryDao();

    public abstract CatalogueFileDao leafDao();

    public abstract DownloadDao downloadDao();

    // Notes
    public abstract NoteDao noteDao();

    // Clips
    public abstract HighlightDao highlightDao();

    public abstract ItemDao itemDao();

    public abstract SettingsDao countryCodeDao();

    public abstract RecordDao recordDao();
}
