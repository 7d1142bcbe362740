package database;

/**
 * The file to open (a row of table MM, see DownloadInfo); mediaType is the file kind.
 */
public final class MediaRequest {
    public long contentId;
    public String contentName;
    public int mediaType;
}
