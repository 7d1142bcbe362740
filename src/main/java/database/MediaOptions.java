package database;

/**
 * The product a file to open belongs to (a row of table EE, see GroupEntity): its id; the key the viewer opens the file
 * with, the product's (G, as DownloadCallback hands it on); and the key of the file's play request, the file's own when
 * the product keys each file (H), else the product's (as ResolveItemAction picks it).
 */
public final class MediaOptions {
    public long accountId;
    public String settings;
    public String requestKey;

    public MediaOptions(CatalogueFileEntity item, ProductEntity group) {
        accountId = group.keyA;
        settings = group.valueG;
        requestKey = group.flagH ? item.accessKey : group.valueG;
    }
}
