package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.MmEntity;

@Dao
public interface PageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MmEntity> people);

    @Query("select * from MM")
    List<MmEntity> getAll();

    /**
     * Matches with LIKE, so the caller supplies any wildcards.
     */
    @Query("select * from MM where D like:name")
    List<MmEntity> getByName(String name);

    /**
     * Parameters bind by name, so their order differs from the query without harm.
     */
    @Query("select * from MM where F =:folderID and C=:productID")
    List<MmEntity> getByFolderAndProduct(Long productID, Long folderID);

    @Query("select * from MM where A=:fileID")
    MmEntity getByFileId(long fileID);

    /**
     * Does nothing when no row has this file id.
     */
    @Query("update MM SET R=:cachedPageOrTime where A=:fileID")
    void updatePage(long fileID, long cachedPageOrTime);

    @Query("delete from MM")
    void deleteAll();
}
