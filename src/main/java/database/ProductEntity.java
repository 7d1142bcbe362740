/*
 * Maps a Room table keyed by three columns and defines equality looser than that key: keyB is
 * never compared, and keyC may be waived by the other entity's flagO.
 */
package database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.ArrayList;

@Entity(tableName = "EE", primaryKeys = {"A", "B", "C"})
public final class ProductEntity {
    @ColumnInfo(name = "A")
    public long keyA;
    // Both string key parts default to non-null markers, so a new row satisfies the NonNull
    // columns before it is filled.
    @NonNull
    @ColumnInfo(name = "B")
    public String keyB = "-1";
    @NonNull
    @ColumnInfo(name = "C")
    public String keyC = "-";
    @ColumnInfo(name = "D")
    public String valueD;
    @ColumnInfo(name = "E")
    public String valueE;
    @ColumnInfo(name = "F")
    public String valueF;
    @ColumnInfo(name = "G")
    public String valueG;
    @ColumnInfo(name = "H")
    public boolean flagH;
    @ColumnInfo(name = "I")
    public String valueI;
    @ColumnInfo(name = "J")
    public String valueJ;
    @ColumnInfo(name = "K")
    public boolean flagK;
    @ColumnInfo(name = "L")
    public boolean flagL;
    @ColumnInfo(name = "M")
    public boolean flagM;
    @ColumnInfo(name = "N")
    public boolean flagN;
    @ColumnInfo(name = "O")
    public boolean flagO;
    @Ignore
    public String extra = ""; // not stored: empty, not null, on a loaded row (SearchFragment hands it on)
    @Ignore
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object value) {
        if (value instanceof ProductEntity entity) {

            // Only the argument's flagO is read: with keyA 5 on both, keyC "x" and "y", and flagO
            // set on the argument alone, this returns true, while the reverse call returns false.
            return (entity.keyA == keyA) && (entity.keyC.equals(keyC) || entity.flagO);
        }
        return false;
    }

    // From keyA alone, which every pair of equal entities shares
    @Override
    public final int hashCode() {
        return Long.hashCode(keyA);
    }
}
