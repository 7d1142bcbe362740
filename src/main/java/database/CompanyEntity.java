/*
 * Maps a Room table of string-keyed rows, whose primary key defaults to "-1", and adds a static
 * helper that turns an encoded string back into text by XOR with two alternating keys.
 */
package database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "CCC")
public final class CompanyEntity {
    @ColumnInfo(name = "A")
    @PrimaryKey
    @NotNull
    public String keyA = "-1";
    @ColumnInfo(name = "C")
    public String valueC;
    @ColumnInfo(name = "B")
    public String valueB;
    @ColumnInfo(name = "D")
    public String valueD;
    @ColumnInfo(name = "E")
    public String valueE;
    @ColumnInfo(name = "F")
    public String valueF;
    @ColumnInfo(name = "G")
    public String valueG;
    /**
     * Not stored by Room; starts empty on every instance.
     */
    @Ignore
    public ArrayList items = new ArrayList();
    
    // XORs characters from the end with 47 and 86 in turn
    public static String decode(Object obj) {
        String str = (String)obj;
        int i = str.length();
        char[] cArr = new char[i];
        --i;
        while(i >= 0) {
            char c = str.charAt(i);
            cArr[i] = (char)(c ^ 47);
            --i;
            // Stops on odd lengths, so index 0 takes the 47 key: length 3 gives 47, 86, 47 from
            // the left.
            if(i < 0) {
                break;
            }
            cArr[i] = (char)(str.charAt(i) ^ 86);
            i = i - 1;
        }
        return new String(cArr);
    }
}
