/*
 * Maps a Room table keyed by the pair A and B, with equality and hashing on keyA alone, and a
 * static helper that reverses an alternating two-key XOR on a string.
 */
package database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.ArrayList;

@Entity(tableName = "SS", primaryKeys = {"A", "B"})
public final class SectionEntity {
    @ColumnInfo(name = "A")
    public long keyA;
    @ColumnInfo(name = "B")
    public long keyB;
    @ColumnInfo(name = "C")
    public String valueC;
    @ColumnInfo(name = "D")
    public String valueD;
    @Ignore
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object other) {
        // Two sections with equal keyA but different keyB count as equal, so a hash set keeps only
        // one of them.
        return other instanceof SectionEntity && ((SectionEntity) other).keyA == keyA;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(keyA);
    }

    // XORs characters from the end with 42 and 67 in turn
    public static String decode(Object obj) {
        String str = (String) obj;
        int i = str.length();
        char[] cArr = new char[i];
        --i;
        while (i >= 0) {
            char c = str.charAt(i);
            cArr[i] = (char) (c ^ 42);
            --i;
            // On odd lengths index 0 gets the 42 key.
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 67);
            i = i - 1;
        }
        return new String(cArr);
    }
}
