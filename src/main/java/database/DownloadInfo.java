package database;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

/**
 * A file row of table MM (see CatalogueFileEntity), read with the names the download screens use.
 */
public final class DownloadInfo {
    @ColumnInfo(name = "A")
    public long id;
    // Id of the product (table EE) the file belongs to
    @ColumnInfo(name = "C")
    public long groupId;
    @ColumnInfo(name = "D")
    public String name;
    @ColumnInfo(name = "E")
    public String fileName;
    @ColumnInfo(name = "G")
    public int kind;
    @ColumnInfo(name = "accessKey")
    public String accessKey;
    @Ignore
    public String extraText;

    public String getExtension() {
        return switch (this.kind) {
            case 2 -> ".cpaudio";
            case 3 -> ".cpdoc";
            default -> ".cpvideo";
        };
    }
}
