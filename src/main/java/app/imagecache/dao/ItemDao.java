/*
 * Room access to AdRecord rows in table AD; getById returns null when no row matches, and update
 * changes the row with the record's primary key.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.data.AdRecord;

@Dao
public interface ItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdRecord adRecord);

    @Query("select * from AD where ee = :id")
    AdRecord getById(int id);

    @Query("select * from AD")
    AdRecord[] getAll();

    @Update
    void update(AdRecord adRecord);

    default AdRecord findById(int id) {
        return getById(id);
    }
}
