package clicks;

import android.view.View;

import app.data.TocEntry;
import com.multilevelview.MultiLevelRecyclerView;
import pdf.TocAdapter;

// Click on the expand area of a contents entry (mode 7): shows or hides the entries under it.
public final class ButtonClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int mode;

    public ButtonClickListener(Object first, Object second, int mode) {
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TocAdapter.ExpandableViewHolder holder = (TocAdapter.ExpandableViewHolder) first;
        TocEntry entry = (TocEntry) second;
        MultiLevelRecyclerView list = (MultiLevelRecyclerView) holder.itemView.getParent();
        list.toggleItemsGroup(holder.getBindingAdapterPosition());
        holder.expandIcon.setRotation(entry.expanded ? 180f : 0f);
    }
}
