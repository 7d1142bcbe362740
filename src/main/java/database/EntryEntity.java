package database;

/**
 * A product found by a search (a row of table EE, see EeEntity).
 */
public final class EntryEntity {
    public String title;
    public String subtitle;
}
