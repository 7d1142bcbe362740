/*
 * Room data access for the MM table: bulk insert with replacement, lookups by name pattern, by
 * folder and product, or by file id, a single-column update and a full delete. The default methods
 * only delegate to these queries, and some of them swap the argument order.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.CatalogueFileEntity;

@Dao
public interface CatalogueFileDao {
    /**
     * Rows whose primary key already exists are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CatalogueFileEntity> files);

    @Query("select * from MM")
    List<CatalogueFileEntity> getAll();

    /**
     * The name is bound as a LIKE pattern as given, so callers add any % wildcards themselves.
     */
    @Query("select * from MM where D like:name")
    List<CatalogueFileEntity> getByName(String name);

    // The same rows, read as the search's file hits (SearchFragment)
    @Query("select * from MM where D like:name")
    List<database.DownloadInfo> findDownloads(String name);

    /**
     * Takes productID first; findEntries and get take folderID first and swap the two.
     */
    @Query("select * from MM where F =:folderID and C=:productID")
    List<CatalogueFileEntity> getByFolderAndProduct(Long productID, Long folderID);

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from MM where A=:fileID")
    CatalogueFileEntity getByFileId(long fileID);

    // Id of the catalogue file whose content key is fileKey, or null
    @Query("select A from MM where fileKey = :fileKey limit 1")
    Long getIdByFileKey(String fileKey);

    /**
     * Takes fileID first, while updatePosition, seekTo and savePosition take the value first and
     * swap the two.
     */
    @Query("update MM SET R=:cachedPageOrTime where A=:fileID")
    void updatePage(long fileID, long cachedPageOrTime);

    @Query("delete from MM")
    void deleteAll();

    @Query("select * from MM where C = :productID")
    List<CatalogueFileEntity> loadPages(long productID);

    default void insertAll(List<CatalogueFileEntity> pages) {
        insert(pages);
    }

    default List<CatalogueFileEntity> findEntries(long folderID, long productID) {
        return getByFolderAndProduct(productID, folderID);
    }

    default List<CatalogueFileEntity> get(long folderID, long productID) {
        return getByFolderAndProduct(productID, folderID);
    }

    default CatalogueFileEntity findEntity(long fileID) {
        return getByFileId(fileID);
    }

    default CatalogueFileEntity findById(long fileID) {
        return getByFileId(fileID);
    }

    default void updatePosition(long cachedPageOrTime, long fileID) {
        updatePage(fileID, cachedPageOrTime);
    }

    default void seekTo(long cachedPageOrTime, long fileID) {
        updatePage(fileID, cachedPageOrTime);
    }

    default void savePosition(long cachedPageOrTime, long fileID) {
        updatePage(fileID, cachedPageOrTime);
    }
}
