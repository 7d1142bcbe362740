package database;

/**
 * The product a file to open belongs to (a row of table EE, see GroupEntity): its id, and the file's key.
 */
public final class MediaOptions {
    public long accountId;
    public String settings;

    public MediaOptions(MmEntity item, EeEntity group) {
        accountId = group.keyA;
        settings = item.fileKey;
    }
}
