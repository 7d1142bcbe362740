package app.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A note on a file at one playback position.
 */
@Entity(tableName = "BA")
public final class NoteRecord {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "a")
    public int id;
    // Id of the file the note belongs to
    @ColumnInfo(name = "b")
    public long folderId;
    @ColumnInfo(name = "c")
    public String text;
    // Playback position of the note in milliseconds
    @ColumnInfo(name = "d")
    public long positionMs;
    // The id the view models load the notes' list by when a note is added before the list was loaded (not stored)
    @Ignore
    public long listFileId;
}
