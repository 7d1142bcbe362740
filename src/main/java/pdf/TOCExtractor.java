/*
 * Flattens a PDF outline into trees of TocEntry objects. collect walks the top-level sibling chain
 * and adds one level-1 entry per node to entries. addChildren then recurses depth-first, so each
 * child gets its parent's level plus one and is added to its parent's items. Once a node's
 * children are added, its items list also becomes its TreeItem children. decodeString is a
 * separate helper that XORs each character with one of two keys.
 */
package pdf;

import app.data.TocEntry;

import tree.TreeItem;

import com.radaee.pdf.Document;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TOCExtractor {
    @NotNull
    public final Document.Outline outline;
    @NotNull
    public final ArrayList<TocEntry> entries;
    @Nullable
    public OutlineListener listener;

    public interface OutlineListener {
    }

    public TOCExtractor(@NotNull Document.Outline outline) {
        super();
        this.outline = outline;
        this.entries = new ArrayList<>();
    }

    //    extract the table of contents to lists
    public static final void collect(TOCExtractor extractor, Document.Outline first) {
        // The caller passes the first node, for example extractor.outline. entries is never
        // cleared here, so a second call appends the same top-level entries again.
        for (Document.Outline otln = first; otln != null; otln = otln.GetNext()) {
            TocEntry blockstore = new TocEntry(1);
            // The destination is stored as a 0-based page index; TocAdapter adds 1 when it
            // displays it.
            int dest = otln.GetDest();
            blockstore.title= otln.GetTitle();
            blockstore.page = dest;

            extractor.entries.add(blockstore);
            extractor.addChildren(otln, blockstore);
        }
    }
    private final void addChildren(Document.Outline parent, TocEntry parentBlock) {
        for (Document.Outline outline = parent.GetChild(); outline != null; outline = outline.GetNext()) {
            TocEntry blockstore = new TocEntry(parentBlock.level + 1);
            blockstore.title= outline.GetTitle();
            blockstore.page = outline.GetDest();

            parentBlock.items.add(blockstore);
            // Recursion goes as deep as the outline nests, one stack frame per level.
            this.addChildren(outline, blockstore);
        }

        // children and items end up as the same list object, so later changes to either list show
        // up in both.
        TreeItem hgtlight = parentBlock;
        hgtlight.children = parentBlock.items;
    }
public static String decodeString(Object obj) {
    String input = (String) obj;
    // Undoes the XOR encoding, alternating two fixed keys from the end
    final int key1 = 39;
    final int key2 = 2;
    final char[] characters = new char[input.length()];
    // The walk goes from the last character backward. For a length of 3, index 2 uses key2, index
    // 1 uses key1 and index 0 uses key2 again, so the last character always gets key2.
    int i = characters.length - 1;
    while (i >= 0) {
        characters[i] = (char) (input.charAt(i) ^ key2);
        i--;
        if (i < 0) {
            break;
        }
        characters[i] = (char) (input.charAt(i) ^ key1);
        i--;
    }
    return new String(characters);
}
}
