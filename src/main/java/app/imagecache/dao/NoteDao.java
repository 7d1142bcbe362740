/*
 * Room access to NoteRecord rows in table BA. Insert returns the new row id and replaces any row
 * with the same key. The default methods are aliases of the file-id query and delete.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.NoteRecord;

@Dao
public interface NoteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NoteRecord note);

    @Query("select * from BA where b = :fileID")
    List<NoteRecord> getByFileId(long fileID);

    @Query("delete from BA where a = :id")
    void deleteById(int id);

    default List<NoteRecord> getByVideo(long fileID) {
        return getByFileId(fileID);
    }

    default List<NoteRecord> getAll(long fileID) {
        return getByFileId(fileID);
    }

    default void delete(int id) {
        deleteById(id);
    }
}
