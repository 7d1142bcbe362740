package database;

/**
 * The file to open (a row of table MM, see DownloadInfo); mediaType is the file kind. LaunchResultHandler puts contentId
 * under the key that PlaybackActivity reads as its contentId (the product) and contentName under the key that the viewers
 * read as the file's id (PlaybackActivity's FOLDER_ID, PlayerActivity's EXTRA_USER_ID, PdfActivity's EXTRA_ITEM_ID).
 */
public final class MediaRequest {
    public long contentId;
    public long contentName;
    public int mediaType;

    public MediaRequest(CatalogueFileEntity item) {
        contentId = item.keyC;
        contentName = item.keyA;
        mediaType = item.kind;
    }
}
