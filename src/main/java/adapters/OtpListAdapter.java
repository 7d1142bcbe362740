package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import entity.ItemEntry;

// OtpFragment's list of key/value entries; a tap hands the entry to the listener.
public final class OtpListAdapter extends RecyclerView.Adapter<OtpListAdapter.EntryHolder> {
    public final List<ItemEntry> items;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ItemEntry entry);
    }

    public static final class EntryHolder extends RecyclerView.ViewHolder {
        public EntryHolder(View view) {
            super(view);
        }
    }

    public OtpListAdapter(List<ItemEntry> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        ItemEntry entry = this.items.get(position);
        ((TextView) holder.itemView).setText(entry.value);
        holder.itemView.setOnClickListener(v -> this.listener.onItemClick(entry));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
