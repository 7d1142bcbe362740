package app.outline;

import java.util.List;

// A node of the document's contents tree.
public class OutlineNode {
    public List children;
}
