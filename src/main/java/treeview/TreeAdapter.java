package treeview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// Adapter over the shown rows of a tree list; MultiLevelRecyclerView opens and closes rows in it.
public abstract class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public TreeAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
