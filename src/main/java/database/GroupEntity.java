package database;

import androidx.room.ColumnInfo;

/**
 * A product row of table EE (see ProductEntity), read with the names the download screens use.
 */
public final class GroupEntity {
    @ColumnInfo(name = "A")
    public long id;
    @ColumnInfo(name = "D")
    public String name;
    @ColumnInfo(name = "E")
    public String description;
    @ColumnInfo(name = "G")
    public String accessKey;
    // When set, each file carries its own key instead of the product's accessKey
    @ColumnInfo(name = "H")
    public boolean perItemKey;
}
