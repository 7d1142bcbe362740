package database;

import java.util.ArrayList;

/**
 * A titled part of a product, holding its files.
 */
public final class Section {
    public String title;
    public ArrayList items = new ArrayList();
}
