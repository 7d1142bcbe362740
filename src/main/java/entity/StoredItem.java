package entity;

/**
 * A stored download by file name; completed when it has finished.
 */
public final class StoredItem {
    public String name;
    public boolean completed;
}
