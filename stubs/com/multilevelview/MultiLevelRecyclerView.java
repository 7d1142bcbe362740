// Stand-in for the MultiLevelRecyclerView library (muditse.android:multilevelexpandview, not on Maven
// Central): a RecyclerView whose tree rows show or hide their children in place.
package com.multilevelview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tree.TreeItem;
import treeview.TreeAdapter;

public class MultiLevelRecyclerView extends RecyclerView {
    public MultiLevelRecyclerView(Context context) {
        super(context);
    }

    public MultiLevelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggleItemsGroup(int position) {
        TreeAdapter adapter = (TreeAdapter) getAdapter();
        List rows = adapter.items;
        TreeItem item = (TreeItem) rows.get(position);
        if (item.expanded) {
            int count = shownBelow(item);
            rows.subList(position + 1, position + 1 + count).clear();
            item.expanded = false;
            adapter.notifyItemRangeRemoved(position + 1, count);
        } else if (item.children != null && !item.children.isEmpty()) {
            rows.addAll(position + 1, item.children);
            item.expanded = true;
            adapter.notifyItemRangeInserted(position + 1, item.children.size());
        }
    }

    // the rows shown under an open item; its open descendants are closed on the way
    private static int shownBelow(TreeItem item) {
        int count = 0;
        if (item.expanded && item.children != null) {
            for (Object child : item.children) {
                count += 1 + shownBelow((TreeItem) child);
                ((TreeItem) child).expanded = false;
            }
        }
        return count;
    }
}
