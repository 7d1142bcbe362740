/*
 * Room access to the CCC table: a replacing bulk insert, a lookup by code that returns null when
 * absent, a LIKE search by name with caller-supplied wildcards, and a full delete.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.CompanyEntity;

@Dao
public interface CompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CompanyEntity> companies);

    @Query("select * from CCC where A =:companyCode")
    CompanyEntity findByCode(String companyCode);

    @Query("select * from CCC where B like:companyName")
    List<CompanyEntity> findByName(String companyName);

    @Query("delete from CCC ")
    void deleteAll();

    default void insertAll(List<CompanyEntity> companies) {
        insert(companies);
    }
}
