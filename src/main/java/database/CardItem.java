package database;

/**
 * A card of the card grid: a title and the address of its picture.
 */
public final class CardItem {
    public String title;
    public String imageUrl;
}
