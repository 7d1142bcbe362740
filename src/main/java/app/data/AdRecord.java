package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AD")
public final class AdRecord {
    @PrimaryKey
    @ColumnInfo(name = "ee")
    public int id;
    public String value;
    public String type;
    public String lastSync;

    // Hidden-string decoder: gives back its argument.
    public static String decodeString(String value) {
        return value;
    }
}
