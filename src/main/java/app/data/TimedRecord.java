package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import util.DebugLog;

/**
 * A saved clip (highlight) of a video: caption, start and end position, and the file it belongs to.
 */
@Entity(tableName = "BB")
public final class TimedRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "a")
    public int id;
    @ColumnInfo(name = "b")
    public String label;
    // Clip start in milliseconds
    @ColumnInfo(name = "c")
    public long updatedAt;
    // Clip end in milliseconds
    @ColumnInfo(name = "d")
    public long createdAt;
    // Id of the file the clip was taken from
    @ColumnInfo(name = "e")
    public long lastUsed;

    public TimedRecord() {
    }

    @Ignore
    public TimedRecord(String label, long start, long end, long folderId) {
        this.label = label;
        this.updatedAt = start;
        this.createdAt = end;
        this.lastUsed = folderId;
    }

    public String getUpdatedAt() {
        return DebugLog.formatTime(this.updatedAt);
    }

    public String getCreatedAt() {
        return DebugLog.formatTime(this.createdAt);
    }
}
