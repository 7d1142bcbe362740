/*
 * Room access to TimedRecord rows in table BB. Insert returns the new row id and replaces any row
 * with the same key. The default methods are aliases of the file-id query and delete.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.TimedRecord;

@Dao
public interface HighlightDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(TimedRecord highlight);

    @Query("select * from BB where e=:fileID")
    List<TimedRecord> getByFileId(long fileID);

    @Query("delete from BB where a = :id")
    void deleteById(int id);

    default List<TimedRecord> getByVideo(long fileID) {
        return getByFileId(fileID);
    }

    default List<TimedRecord> getAll(long fileID) {
        return getByFileId(fileID);
    }

    default void delete(int id) {
        deleteById(id);
    }
}
