/*
 * Room access to Record rows in table AB: a replacing insert and a lookup by id that returns null
 * when absent.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.Record;

@Dao
public interface RecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Record record);

    @Query("select * from AB where h = :id")
    Record getRecord(int id);
}
