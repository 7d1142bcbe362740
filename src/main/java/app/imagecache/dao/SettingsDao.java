/*
 * Room access to CountryCodeRecord rows in table AA, read by id.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.CountryCodeRecord;

@Dao
public interface SettingsDao {
    /**
     * Uses Room's default ABORT conflict strategy, so inserting an existing id throws instead of
     * replacing the row.
     */
    @Insert
    void insert(CountryCodeRecord settings);

    @Query("select * from AA where a = :id")
    CountryCodeRecord getSettings(int id);

    // The profile is stored under id 0
    default CountryCodeRecord first() {
        return getSettings(0);
    }

    default CountryCodeRecord getCurrent() {
        return getSettings(0);
    }
}
