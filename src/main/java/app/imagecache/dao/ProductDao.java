/*
 * Room access to the EE table, with a replacing bulk insert, lookups by product id, serial,
 * company code or name pattern, and a full delete.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.ProductEntity;
import database.GroupEntity;
import model.SourceState;

@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ProductEntity> products);

    @Query("select * from EE where A =:productID")
    ProductEntity getByProductId(long productID);

    @Query("select * from EE where A =:productID and C=:serialNumber")
    ProductEntity getByProductAndSerial(Long productID, String serialNumber);

    @Query("select * from EE where B =:companyCode")
    List<ProductEntity> getByCompanyCode(String companyCode);

    /**
     * The name is bound as a LIKE pattern as given, so callers add the wildcards.
     */
    @Query("select * from EE where D like:productName")
    List<ProductEntity> getByName(String productName);

    @Query("delete from EE")
    void deleteAll();

    @Query("select * from EE")
    List<ProductEntity> getAll();

    /**
     * This and load read the same row as getByProductId, and Room maps its columns onto the
     * matching fields of GroupEntity or SourceState.
     */
    @Query("select * from EE where A =:productID")
    GroupEntity findGroupById(long productID);

    @Query("select * from EE where A =:productID")
    SourceState load(long productID);

    default void insertAll(List<ProductEntity> products) {
        insert(products);
    }
}
