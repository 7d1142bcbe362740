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

    public static final String pageLabelFormat = StringDecoder.decrypt(StringDecoder.lookup(154));

    public final Context context;
    public final MultiLevelRecyclerView recyclerView;
    public final Locale locale;
    public TocListener listener;
    public final List<TocEntry> entries;
    public final String pageWord;

    public interface TocListener{
        void gotoPage(TocEntry entry);

        void onSelected(TocEntry entry);
    }

    public TocAdapter( List<TocEntry> tocholder, Context context1, MultiLevelRecyclerView adpview) {
        super(tocholder);
        this.entries = tocholder;
        this.recyclerView = adpview;
        this.context = context1;
        this.pageWord = context1.getString(2131951982);
        this.locale = context.getResources().getConfiguration().locale;
    }

//    entries with children are expandable (0), top-level leaves are 3, nested leaves are 1
    @Override
    public final int getItemViewType(int index) {
        TocEntry block = entries.get(index);
        boolean heldsizethan7d = block.items.size() > 0;
        if (heldsizethan7d) {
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
        int viewType = item.getItemViewType();
        switch (viewType) {
            case 0:
                ExpandableViewHolder viewholder_level1plus2 = (ExpandableViewHolder) item;
                viewholder_level1plus2.titleView.setText(holder.title );

                Locale loc = this.locale;
                String str = pageLabelFormat;
                Object[] lablll = {pageWord, (holder.page + 1)};
                String str1 = String.format(loc, str, lablll);

                viewholder_level1plus2.pageView.setText(str1);

                viewholder_level1plus2.itemView.setOnClickListener(new ClickDispatcher(listener, holder, 6));
                viewholder_level1plus2.expandArea.setOnClickListener(new ButtonClickListener(viewholder_level1plus2, holder, 7));
                return;
            case 1:
                SectionViewHolder viewholder_level1 = (SectionViewHolder) item;
                viewholder_level1.titleView.setText(holder.title);
                String pagestr = String.format(this.locale, pageLabelFormat, pageWord, (holder.page + 1));
                viewholder_level1.pageView.setText(pagestr);
                viewholder_level1.itemView.setOnClickListener(new ItemClickListener(listener, holder, 6));

                return;
            case 3:
                LeafViewHolder viewholder_level2 = (LeafViewHolder) item;
                viewholder_level2.titleView.setText(holder.title);

                String str3 = String.format(this.locale, pageLabelFormat, pageWord, (holder.page + 1));
                viewholder_level2.pageView.setText(str3);
                viewholder_level2.itemView.setOnClickListener(new ActionClickListener(listener, holder, 7));
                return;
            default:
                return;
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        Context context = this.context;
        switch (viewType) {
            case 0:
            default:
                View view_level1plus2 = LayoutInflater.from(context).inflate(2131558601, parent, false);
                return new ExpandableViewHolder(view_level1plus2);
            case 1:

                View view_level1 = LayoutInflater.from(context).inflate(2131558599, parent, false);
                return new SectionViewHolder(view_level1);
            case 3:

                View view_level2 = LayoutInflater.from(context).inflate(2131558600, parent, false);
                return new LeafViewHolder(view_level2);
        }
    }

    public final class ExpandableViewHolder extends RecyclerView.ViewHolder {
        public static int defaultValue;
        public ImageView expandIcon;
        public LinearLayout expandArea;
        public TextView titleView;
        public TextView pageView;

        public ExpandableViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(2131362917);
            this.pageView = view.findViewById(2131362916);
            this.expandIcon = view.findViewById(2131362915);
            this.expandArea = view.findViewById(2131362914);
        }
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView pageView;


        public SectionViewHolder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(2131362907);
            this.pageView = view.findViewById(2131362838);
            LinearLayout sectionArea = view.findViewById(2131362911);
        }
    }

    public static final class LeafViewHolder extends RecyclerView.ViewHolder {
        public static int defaultValue;
        public TextView titleView;
        public TextView pageView;


        public LeafViewHolder(@NonNull View view) {
            super(view);
            this.titleView =  view.findViewById(2131362298);
            this.pageView =  view.findViewById(2131362297);
            LinearLayout leafArea = view.findViewById(2131362299);
        }
    }

}
