package app.data;

import tree.TreeItem;

import java.util.ArrayList;

// An entry of the PDF contents: title, page, level (1 = top) and the entries under it.
public class TocEntry extends TreeItem {
    public String title;
    public int page;
    public final int level;
    public boolean isLeaf;
    public final ArrayList<TocEntry> items = new ArrayList<>();

    public TocEntry(int level) {
        this.level = level;
    }
}
