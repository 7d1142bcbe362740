package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AB")
public final class Record {
    @PrimaryKey
    @ColumnInfo(name = "h")
    public int id;
}
