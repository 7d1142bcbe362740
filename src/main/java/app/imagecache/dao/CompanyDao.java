package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.CccEntity;

@Dao
public interface CompanyDao {
    /**
     * Each conflicting row in the list replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CccEntity> companies);

    @Query("select * from CCC where A =:companyCode")
    CccEntity findByCode(String companyCode);

    /**
     * Matches with LIKE, so the caller supplies any wildcards.
     */
    @Query("select * from CCC where B like:companyName")
    List<CccEntity> findByName(String companyName);

    @Query("delete from CCC ")
    void deleteAll();

    default void insertAll(List<CccEntity> companies) {
        insert(companies);
    }
}
