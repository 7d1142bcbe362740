package database;

/**
 * The product a file to open belongs to (a row of table EE, see GroupEntity): its id, and the key the file opens with:
 * the file's own when the product keys each file (H), else the product's (G).
 */
public final class MediaOptions {
    public long accountId;
    public String settings;

    public MediaOptions(MmEntity item, EeEntity group) {
        accountId = group.keyA;
        settings = group.flagH ? item.accessKey : group.valueG;
    }
}
