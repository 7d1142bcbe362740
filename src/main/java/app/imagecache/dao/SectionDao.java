/*
 * Room access to SectionEntity rows in table SS: a replacing bulk insert, a lookup by product id,
 * and a full delete.
 */
package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.SectionEntity;

@Dao
public interface SectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SectionEntity> sections);

    @Query("select * from SS where B =:productID")
    List<SectionEntity> getByProductId(Long productID);

    @Query("delete from SS")
    void deleteAll();

    default void insertAll(List<SectionEntity> sections) {
        insert(sections);
    }

    /**
     * findChapters and load are aliases of getByProductId, boxing the long into the Long it takes.
     */
    default List<SectionEntity> findChapters(long productID) {
        return getByProductId(productID);
    }

    default List<SectionEntity> load(long productID) {
        return getByProductId(productID);
    }
}
