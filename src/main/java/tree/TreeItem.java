package tree;

import app.outline.OutlineNode;

// A row of a tree list that can show or hide its children.
public class TreeItem extends OutlineNode {
    public boolean expanded;
}
