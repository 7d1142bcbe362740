package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.DownloadTask;

@Dao
public interface DownloadDao {
    /**
     * Replaces any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadTask album);

    @Query("select * from CD")
    List<DownloadTask> getAll();

    @Query("select * from CD where file_id =:fileID")
    DownloadTask getByFileId(Long fileID);

    /**
     * Does nothing when no row has this file id.
     */
    @Query("delete from CD where file_id =:fileID")
    void deleteByFileId(Long fileID);

    @Query("delete from CD where  a=:downloadID")
    void deleteById(int downloadID);
}
