package model;

import androidx.room.ColumnInfo;

/**
 * The key settings of a product row of table EE (see database.GroupEntity), read for playback.
 */
public final class SourceState {
    @ColumnInfo(name = "G")
    public String folder;
    @ColumnInfo(name = "H")
    public boolean perItemFolder;
}
