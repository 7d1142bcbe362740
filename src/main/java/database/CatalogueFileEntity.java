package database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * The composite key lists column B before column A.
 */
@Entity(tableName = "MM", primaryKeys = {"B", "A"})
public final class CatalogueFileEntity {
    @ColumnInfo(name = "A")
    public long keyA;
    // Starts empty rather than null because it is part of the primary key.
    @NonNull
    @ColumnInfo(name = "B")
    public String keyB = "";
    @ColumnInfo(name = "C")
    public long keyC;
    @ColumnInfo(name = "D")
    public String valueD;
    @ColumnInfo(name = "E")
    public String valueE;
    @ColumnInfo(name = "F")
    public long valueF;
    @ColumnInfo(name = "G")
    public int kind; // 1 = video / 2 = audio / 3 = doc / other = cpvideo
    @ColumnInfo(name = "H")
    public String valueH;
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
    public String valueN;
    @ColumnInfo(name = "O")
    public boolean flagO;
    @ColumnInfo(name = "P")
    public String valueP;

    @ColumnInfo(name = "Q")
    public String valueQ;
    // New rows start at -4 unless this is set.
    @ColumnInfo(name = "R")
    public long valueR = -4L;
    // The schema default of 0 fills this column for rows inserted without it.
    @ColumnInfo(defaultValue = "0", name = "S")
    public long valueS;
    @ColumnInfo(name = "T")
    public boolean flagT = false;
    // The file's content key (FileHasher): an import finds the file by it, and the server serves the file under it
    public String fileKey;
    // The file's own access key, the play request's key when its product keys each file (ProductEntity.flagH)
    public String accessKey;
    // Space the file needs on disk, in MB
    public long requiredSpace;
    public String destination;
    public boolean canDownload;
    public boolean available;
    public boolean expired;
    public String remaining;
    // Read by the product's file list (app.files.DownloadListAdapter)
    public String title;
    public String number;
    public String fileName;
    public long size;
    public boolean active;
    public String progress;
    public boolean paused;
    public boolean downloading;
    public boolean downloaded;
    public String downloadedAmount;
    public String totalAmount;
    public String savedValue;
    public boolean savedFlag;
    @Ignore
    public String extraText;
    @Ignore
    public String extra;

    public String getExtension() {
        // Kind 1 and every unknown kind both give ".cpvideo".
        return switch (this.kind) {
            case 2 -> ".cpaudio";
            case 3 -> ".cpdoc";
            default -> ".cpvideo";
        };
    }
}
