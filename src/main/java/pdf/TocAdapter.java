/*
 * Binds TocEntry items to three row layouts in a multi-level RecyclerView, chosen by whether an
 * entry has children and by its level. Each row shows the title and a page label built from
 * pageLabelFormat with the localized page word and the 1-based page number. Clicks go to the
 * TocListener through a different click class for each row type. The expandable row also wires its
 * expand area to a ButtonClickListener that gets the holder and the entry.
 */
package pdf;

import app.data.TocEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;
import com.multilevelview.MultiLevelRecyclerView;

import app.crypto.StringDecoder;

import clicks.ButtonClickListener;
import clicks.ItemClickListener;

import app.ui2.ClickDispatcher;
import app.ui2.ActionClickListener;

import treeview.TreeAdapter;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class TocAdapter extends TreeAdapter {

    /**
     * The format is called with two arguments, pageWord and the 1-based page number, in that
     * order.
     */
    public static final String pageLabelFormat = StringDecoder.decrypt(StringDecoder.lookup(154));

    public final Context context;
    public final MultiLevelRecyclerView recyclerView;
    /**
     * The locale is read once at construction, so a configuration change does not reach an adapter
     * that already exists.
     */
    public final Locale locale;
    /**
     * Each click object gets the value this field has at bind time; a listener set later applies
     * only to rows bound after that.
     */
    public TocListener listener;
    /**
     * This is the same list given to the TreeAdapter constructor, so both work on the same
     * entries.
     */
    public final List<TocEntry> entries;
    public final String pageWord;

    public interface TocListener{
        void gotoPage(TocEntry entry);

        void onSelected(TocEntry entry);
    }

    public TocAdapter(List<TocEntry> entries, Context context, MultiLevelRecyclerView recyclerView) {
        super(entries);
        this.entries = entries;
        this.recyclerView = recyclerView;
        this.context = context;
        this.pageWord = context.getString(R.string.pdf_page_word);
        this.locale = context.getResources().getConfiguration().locale;
    }

//    entries with children are expandable (0), top-level leaves are 3, nested leaves are 1
    @Override
    public final int getItemViewType(int index) {
        // For example, a level-1 entry with no items returns 3, a level-2 entry with no items
        // returns 1, and an entry at any level with items returns 0.
        TocEntry block = entries.get(index);
        if (block.items.size() > 0) {
            return 0;
        }

        if (block.level == 1) {
            return 3;
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder item, final int index) {
        TocEntry holder = entries.get(index);
        // The holder's view type is the one getItemViewType gave when onCreateViewHolder built it,
        // so each cast matches the holder class made for that type.
        int viewType = item.getItemViewType();
        switch (viewType) {
            case 0:
                ExpandableViewHolder expandableHolder = (ExpandableViewHolder) item;
                expandableHolder.titleView.setText(holder.title );

                // For an entry on page 4 (0-based), the label gets the page word and 5.
                String pageLabel = String.format(this.locale, pageLabelFormat, pageWord, (holder.page + 1));

                expandableHolder.pageView.setText(pageLabel);

                // A tap on the row itself goes to the listener, while a tap on the expand area
                // goes to the ButtonClickListener with the holder.
                expandableHolder.itemView.setOnClickListener(new ClickDispatcher(listener, holder, 6));
                expandableHolder.expandArea.setOnClickListener(new ButtonClickListener(expandableHolder, holder, 7));
                return;
            case 1:
                SectionViewHolder sectionHolder = (SectionViewHolder) item;
                sectionHolder.titleView.setText(holder.title);
                String sectionPageLabel = String.format(this.locale, pageLabelFormat, pageWord, (holder.page + 1));
                sectionHolder.pageView.setText(sectionPageLabel);
                sectionHolder.itemView.setOnClickListener(new ItemClickListener(listener, holder, 6));

                return;
            case 3:
                LeafViewHolder leafHolder = (LeafViewHolder) item;
                leafHolder.titleView.setText(holder.title);

                String leafPageLabel = String.format(this.locale, pageLabelFormat, pageWord, (holder.page + 1));
                leafHolder.pageView.setText(leafPageLabel);
                leafHolder.itemView.setOnClickListener(new ActionClickListener(listener, holder, 7));
                return;
            // getItemViewType returns only 0, 1 or 3, so this case binds nothing.
            default:
                return;
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        switch (viewType) {
            // Any type other than 1 or 3 gets the expandable layout.
            case 0:
            default:
                View expandableView = LayoutInflater.from(context).inflate(R.layout.toc_item_expandable, parent, false);
                return new ExpandableViewHolder(expandableView);
            case 1:

                View sectionView = LayoutInflater.from(context).inflate(R.layout.toc_item_nested, parent, false);
                return new SectionViewHolder(sectionView);
            case 3:

                View leafView = LayoutInflater.from(context).inflate(R.layout.toc_item_top, parent, false);
                return new LeafViewHolder(leafView);
        }
    }

    /**
     * This class is not static, so each holder keeps a reference to its adapter.
     */
    public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
        public ImageView expandIcon;
        public LinearLayout expandArea;
        public TextView titleView;
        public TextView pageView;

        public ExpandableViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.toc_group_title);
            this.pageView = view.findViewById(R.id.toc_group_page);
            this.expandIcon = view.findViewById(R.id.toc_group_icon);
            this.expandArea = view.findViewById(R.id.toc_group_expand);
        }
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView pageView;


        public SectionViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.toc_nested_title);
            this.pageView = view.findViewById(R.id.toc_nested_page);
            LinearLayout sectionArea = view.findViewById(R.id.toc_nested_area);
        }
    }

    public static final class LeafViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView pageView;


        public LeafViewHolder(@NonNull View view) {
            super(view);
            this.titleView =  view.findViewById(R.id.toc_top_title);
            this.pageView =  view.findViewById(R.id.toc_top_page);
            LinearLayout leafArea = view.findViewById(R.id.toc_top_area);
        }
    }

}
