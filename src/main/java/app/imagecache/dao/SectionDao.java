package app.imagecache.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import database.SsEntity;

@Dao
public interface SectionDao {
    /**
     * Conflicting rows in the list replace the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SsEntity> sections);

    /**
     * Returns an empty list when nothing matches.
     */
    @Query("select * from SS where B =:productID")
    List<SsEntity> getByProductId(Long productID);

    @Query("delete from SS")
    void deleteAll();

    default void insertAll(List<SsEntity> sections) {
        insert(sections);
    }

    default List<SsEntity> findChapters(long productID) {
        return getByProductId(productID);
    }

    default List<SsEntity> load(long productID) {
        return getByProductId(productID);
    }
}
