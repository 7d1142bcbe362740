package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.DownloadTask;
import entity.StoredItem;

@Dao
public interface DownloadDao {
    /**
     * Replaces any existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadTask task);

    @Query("select * from CD")
    List<DownloadTask> getAll();

    // A download counts as completed once its status is -3
    @Query("select fileName as name, status = :completedStatus as completed from CD")
    List<StoredItem> getStoredItems(int completedStatus);

    @Query("select * from CD where file_id =:fileID")
    DownloadTask getByFileId(Long fileID);

    /**
     * Does nothing when no row has this file id.
     */
    @Query("delete from CD where file_id =:fileID")
    void deleteByFileId(Long fileID);

    @Query("delete from CD where  a=:downloadID")
    void deleteById(int downloadID);

    // The file's running or finished download. A paused one is no running task: it stands in DownloadTask.ALL, where
    // the file's row finds it paused, also in a new process; a dropped one leaves it.
    default DownloadTask getById(long fileID) {
        DownloadTask task = getByFileId(fileID);
        DownloadTask.ALL.removeIf(paused -> paused.fileId == fileID && paused.status == -2);
        if (task == null || task.status != -2) {
            return task;
        }
        DownloadTask.ALL.add(task);
        return null;
    }

    default DownloadTask findDownloadById(Long fileID) {
        return getByFileId(fileID);
    }

    default DownloadTask findTask(long fileID) {
        return getByFileId(fileID);
    }

    default DownloadTask get(long fileID) {
        return getByFileId(fileID);
    }

    // Keeps the row id on the task, so later saves and deleteById reach the same row
    default void save(DownloadTask task) {
        task.id = (int) insertRow(task);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRow(DownloadTask task);
}
