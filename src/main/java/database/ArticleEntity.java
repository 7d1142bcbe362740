package database;

/**
 * A file found by a search (a row of table MM, see MmEntity); type is the file kind.
 */
public final class ArticleEntity {
    public String title;
    public String subtitle;
    public String description;
    public int type;
}
