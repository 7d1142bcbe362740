/*
 * Shows a list of companies, one row per company, with the company's valueB text on the first line
 * and the other two lines blanked. Rows come from one layout whatever the view type, and binding
 * reads the list at the given position.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import database.CompanyEntity;

import java.util.List;
import java.util.Objects;

/**
 * Adapter that binds the home list (the catalogue's companies) to the item layout.
 */
public final class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Kept by reference, so the row count follows the list's current size.
     */
    public final List<CompanyEntity> items;

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public final TextView primaryText;
        public final TextView secondaryText;
        public final TextView tertiaryText;

        public TextViewHolder(@NonNull View view) {
            super(view);
            this.primaryText = view.findViewById(R.id.session_primary);
            this.secondaryText = view.findViewById(R.id.session_secondary);
            this.tertiaryText = view.findViewById(R.id.session_tertiary);
        }
    }

    public SimpleListAdapter(Context context, List<CompanyEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TextViewHolder holder = (TextViewHolder) viewHolder;
        CompanyEntity item = this.items.get(position);
        TextView primaryText = holder.primaryText;
        // Throws a NullPointerException on a null element before any view is touched.
        Objects.requireNonNull(item);
        primaryText.setText(item.valueB);
        // Clearing both lines on every bind keeps a recycled row from showing text left there by
        // an earlier item.
        holder.secondaryText.setText(null);
        holder.tertiaryText.setText(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate item layout
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.session_list_item, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
