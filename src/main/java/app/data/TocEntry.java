package app.data;

import tree.TreeItem;

import java.util.ArrayList;

// An entry of the PDF contents: title, page, level (size, 1 = top) and the entries under it.
public class TocEntry extends TreeItem {
    public String title;
    public int selectedIndex;
    public final int size;
    public boolean isLeaf;
    public final ArrayList<TocEntry> items = new ArrayList<>();

    public TocEntry(int level) {
        this.size = level;
    }
}
