package database;

/**
 * The product a file to open belongs to (a row of table EE, see GroupEntity): its id and key.
 */
public final class MediaOptions {
    public long accountId;
    public String settings;
}
