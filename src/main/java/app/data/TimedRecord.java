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
    public long startMs;
    // Clip end in milliseconds
    @ColumnInfo(name = "d")
    public long endMs;
    // Id of the file the clip was taken from
    @ColumnInfo(name = "e")
    public long fileId;

    public TimedRecord() {
    }

    @Ignore
    public TimedRecord(String label, long start, long end, long fileId) {
        this.label = label;
        this.startMs = start;
        this.endMs = end;
        this.fileId = fileId;
    }

    public String getStartText() {
        return DebugLog.formatTime(this.startMs);
    }

    public String getEndText() {
        return DebugLog.formatTime(this.endMs);
    }
}
