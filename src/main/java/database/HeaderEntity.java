package database;

/**
 * A company found by a search (a row of table CCC, see CccEntity).
 */
public final class HeaderEntity {
    public String title;
}
