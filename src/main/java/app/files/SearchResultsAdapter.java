/*
 * Shows one search result list built from three lists laid end to end: download infos first, then
 * products, then companies, each with its title highlighted where the query first appears.
 * getItemViewType maps a flat position to a row kind, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder subtracts the lengths of the earlier lists to find the
 * element to show. Click handling goes through a ResultClickListener assigned to the public
 * listener field, and rows bound before it is set get no click listener. getItemCount and the
 * binding offsets both read the current list sizes.
 */
package app.files;

import com.jalvelin.balasplayer.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.check.ConnectionCheckState;
import app.debug.DebugLog;
import app.protect.TextUtilsKt;
import app.security.DeviceSecurityChecker;
import app.ui2.ClickDispatcher;
import app.ui2.ActionClickListener;
import app.ui3.TouchEffects;
import database.DownloadInfo;
import database.ProductEntity;
import database.CompanyEntity;
import database.XorDecoder;
import dispatch.SwitchingClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for search results of three kinds, with the query highlighted in each title.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts and to look up the highlight color and the row icons.
     */
    @NotNull
    public Context context;
    @NotNull
    public List<CompanyEntity> headers;
    @NotNull
    public List<ProductEntity> entries;
    @NotNull
    public List<DownloadInfo> articles;
    /**
     * Matched case-insensitively against each title, and only the first occurrence is highlighted.
     */
    @NotNull
    public final String query;
    /**
     * One instance created in the constructor and reused for every row bind.
     */
    @NotNull
    public TouchEffects imageLoader;
    /**
     * Null until assigned from outside; onBindViewHolder tests it directly, while getListener
     * throws when it is null.
     */
    public ResultClickListener listener;

    /**
     * Only query is checked for null here; the lists are stored by reference, so later changes to
     * them show through the adapter.
     */
    public SearchResultsAdapter(
            @NotNull Context context,
            @NotNull List<CompanyEntity> headers,
            @NotNull List<ProductEntity> entries,
            @NotNull List<DownloadInfo> articles,
            @NotNull String query
    ) {
        ConnectionCheckState.decodeString("");
        TextUtilsKt.unscramble("");
        ConnectionCheckState.decodeString("");
        TextUtilsKt.unscramble("");
        Intrinsics.checkNotNullParameter(query, ConnectionCheckState.decodeString(""));
        this.context = context;
        this.headers = headers;
        this.entries = entries;
        this.articles = articles;
        this.query = query;
        this.imageLoader = new TouchEffects();
    }

    @NotNull
    public final ResultClickListener getListener() {
        ResultClickListener result = this.listener;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException(TextUtilsKt.unscramble(""));
            throw null;
        }
        return result;
    }

    /**
     * One callback per row kind, each receiving the element bound to the clicked row.
     */
    public interface ResultClickListener {
        void onArticleClick(@NotNull DownloadInfo article);
        void onEntryClick(@NotNull ProductEntity entry);
        void onHeaderClick(@NotNull CompanyEntity header);
    }

    /**
     * Holds the views of an article row; each view is looked up once, checked for null and cast,
     * so a layout lacking one fails when the holder is created rather than during binding.
     */
    public static final class ArticleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ConstraintLayout container;
        @NotNull
        public final AppCompatTextView subtitleText;
        @NotNull
        public final AppCompatTextView titleText;
        @NotNull
        public final AppCompatTextView descriptionText;
        @NotNull
        public final ImageView iconView;

        public ArticleViewHolder(@NotNull View view) {
            super(view);
            TextUtilsKt.unscramble("");

            View containerView = view.findViewById(2131362735);
            Intrinsics.checkNotNullExpressionValue(containerView, ConnectionCheckState.decodeString(""));
            this.container = (ConstraintLayout)containerView;

            View subtitleView = view.findViewById(2131362748);
            Intrinsics.checkNotNullExpressionValue(subtitleView, TextUtilsKt.unscramble(""));
            this.subtitleText = (AppCompatTextView)subtitleView;

            View titleView = view.findViewById(2131362747);
            Intrinsics.checkNotNullExpressionValue(titleView, ConnectionCheckState.decodeString(""));
            this.titleText = (AppCompatTextView)titleView;

            View descriptionView = view.findViewById(2131362746);
            Intrinsics.checkNotNullExpressionValue(descriptionView, TextUtilsKt.unscramble(""));
            this.descriptionText = (AppCompatTextView)descriptionView;

            View iconImageView = view.findViewById(2131362737);
            Intrinsics.checkNotNullExpressionValue(iconImageView, ConnectionCheckState.decodeString(""));
            this.iconView = (ImageView)iconImageView;
        }
    }

    /**
     * Same pattern for a product row, which has no description line.
     */
    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ConstraintLayout container;
        @NotNull
        public final AppCompatTextView titleText;
        @NotNull
        public final AppCompatTextView subtitleText;
        @NotNull
        public final ImageView iconView;

        public EntryViewHolder(@NotNull View view) {
            super(view);
            ConnectionCheckState.decodeString("");

            View containerView = view.findViewById(2131362738);
            Intrinsics.checkNotNullExpressionValue(containerView, DeviceSecurityChecker.xorDecodeD(""));
            this.container = (ConstraintLayout)containerView;

            View titleView = view.findViewById(2131362756);
            Intrinsics.checkNotNullExpressionValue(titleView, ConnectionCheckState.decodeString(""));
            this.titleText = (AppCompatTextView)titleView;

            View subtitleView = view.findViewById(2131362754);
            Intrinsics.checkNotNullExpressionValue(subtitleView, DeviceSecurityChecker.xorDecodeD(""));
            this.subtitleText = (AppCompatTextView)subtitleView;

            View iconImageView = view.findViewById(2131362740);
            Intrinsics.checkNotNullExpressionValue(iconImageView, ConnectionCheckState.decodeString(""));
            this.iconView = (ImageView)iconImageView;
        }
    }

    /**
     * Company row holder with only a title and an icon.
     */
    public static final class PlainViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ConstraintLayout container;
        @NotNull
        public final AppCompatTextView titleText;
        @NotNull
        public final ImageView iconView;

        public PlainViewHolder(@NotNull View view) {
            super(view);
            DebugLog.d("");

            View containerView = view.findViewById(2131362732);
            Intrinsics.checkNotNullExpressionValue(containerView, XorDecoder.decode(""));
            this.container = (ConstraintLayout)containerView;

            View titleView = view.findViewById(2131362742);
            Intrinsics.checkNotNullExpressionValue(titleView, DebugLog.d(""));
            this.titleText = (AppCompatTextView)titleView;

            View iconImageView = view.findViewById(2131362734);
            Intrinsics.checkNotNullExpressionValue(iconImageView, XorDecoder.decode(""));
            this.iconView = (ImageView)iconImageView;
        }
    }

    // Helper to highlight the query term in the specified text
    private Spannable highlightQuery(@NotNull String text) {
        Spannable spannableText = new SpannableString(text);
        // Searches from index 0, ignoring case, for the first match: for the title "Annual Report"
        // and the query "report", start is 7 and end is 13, so only "Report" gets the background.
        int start = kotlin.text.StringsKt.indexOf(text, this.query, 0, true);
        // With no match the text comes back with no span on it.
        if (start == -1) {
            return spannableText;
        }
        int end = start + this.query.length();

        // Highlight color from resources
        int highlightColor = ContextCompat.getColor(this.context, R.color.pdf_match_background);

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted right at its
        // edges.
        spannableText.setSpan(
                new BackgroundColorSpan(highlightColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableText;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions run articles, then entries, then headers: with 2 articles, 3 entries and 4
        // headers, positions 0–1 give 1, positions 2–4 give 2 and positions 5–8 give 3.
        if (position >= 0 && position < this.articles.size()) {
            return 1; // articles
        }

        int articleCount = this.articles.size();
        if (position >= articleCount && position < articleCount + this.entries.size()) {
            return 2; // entries
        }

        // Any position past the entries falls through to 3 with no upper bound check; getItemCount
        // keeps positions below the total.
        return 3; // Default to headers
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder v, int position) {
        Intrinsics.checkNotNullParameter(v, ConnectionCheckState.decodeString(""));

        // The holder's class, fixed by onCreateViewHolder from the view type, decides which list
        // and which offset are used.
        if (v instanceof ArticleViewHolder) {
            TouchEffects imageLoader = this.imageLoader;
            Context context = this.context;
            ArticleViewHolder article = (ArticleViewHolder) v;
            imageLoader.attachTouchEffect(context, article.container);

            // Articles come first, so the position is already their index.
            DownloadInfo articleForView = this.articles.get(position);
            String articleText = articleForView.name;
            Intrinsics.checkNotNullExpressionValue(articleText, TextUtilsKt.unscramble(""));

            Spannable highlightedArticle = highlightQuery(articleText);
            article.titleText.setText(highlightedArticle);

            article.subtitleText.setText(articleForView.name);
            article.descriptionText.setText(articleForView.extraText);

            // Click forwarding is attached only when a listener is set, so getListener cannot
            // throw here.
            if (this.listener != null) {
                ResultClickListener listener = getListener();
                TextUtilsKt.unscramble("");
                ConnectionCheckState.decodeString("");
                article.container.setOnClickListener(
                        new ActionClickListener(listener, articleForView, 5)
                );
            }

            // Kinds 1, 2 and 3 each get their own icon; any other kind sets no icon on this bind.
            int type = articleForView.kind;
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        article.iconView.setImageDrawable(
                                ContextCompat.getDrawable(this.context, R.drawable.search_type3)
                        );
                    }
                } else {
                    article.iconView.setImageDrawable(
                            ContextCompat.getDrawable(this.context, R.drawable.search_type2)
                    );
                }
            } else {
                article.iconView.setImageDrawable(
                        ContextCompat.getDrawable(this.context, R.drawable.search_type1)
                );
            }

        } else if (v instanceof EntryViewHolder) {
            TouchEffects imageLoader = this.imageLoader;
            Context context = this.context;
            EntryViewHolder entry = (EntryViewHolder) v;
            imageLoader.attachTouchEffect(context, entry.container);

            // Subtracts the article count: with 2 articles, position 3 binds entry 1.
            ProductEntity entryForView = this.entries.get(position - this.articles.size());
            String entryText = entryForView.valueD;
            Intrinsics.checkNotNullExpressionValue(entryText, ConnectionCheckState.decodeString(""));

            Spannable highlightedEntry = highlightQuery(entryText);
            entry.titleText.setText(highlightedEntry);
            entry.subtitleText.setText(entryForView.valueE);

            if (this.listener != null) {
                ResultClickListener listener = getListener();
                DeviceSecurityChecker.xorDecodeD("");
                ConnectionCheckState.decodeString("");
                entry.container.setOnClickListener(
                        new ClickDispatcher(listener, entryForView, 3)
                );
            }

            entry.iconView.setImageDrawable(
                    ContextCompat.getDrawable(this.context, R.drawable.search_entry)
            );

        } else if (v instanceof PlainViewHolder) {
            TouchEffects imageLoader = this.imageLoader;
            Context context = this.context;
            PlainViewHolder plainViewHolder = (PlainViewHolder) v;
            imageLoader.attachTouchEffect(context, plainViewHolder.container);

            // Subtracts both earlier lists: with 2 articles and 3 entries, position 6 binds header
            // 1.
            int index = position - this.entries.size() - this.articles.size();
            CompanyEntity headerForView = this.headers.get(index);
            String headerText = headerForView.valueB;
            Intrinsics.checkNotNullExpressionValue(headerText, TextUtilsKt.unscramble(""));

            Spannable highlightedHeader = highlightQuery(headerText);
            plainViewHolder.titleText.setText(highlightedHeader);

            if (this.listener != null) {
                ResultClickListener listener = getListener();
                DebugLog.d("");
                XorDecoder.decode("");
                plainViewHolder.container.setOnClickListener(
                        new SwitchingClickListener(listener, headerForView, 4)
                );
            }

            plainViewHolder.iconView.setImageDrawable(
                    ContextCompat.getDrawable(this.context, R.drawable.search_header)
            );
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, TextUtilsKt.unscramble(""));
        // Type 3 and any unexpected type both build a company row, so an unknown type still yields
        // a holder.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(this.context)
                        .inflate(R.layout.search_article_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, ConnectionCheckState.decodeString(""));
                return new ArticleViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(this.context)
                        .inflate(R.layout.search_entry_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, TextUtilsKt.unscramble(""));
                return new EntryViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(this.context)
                        .inflate(R.layout.search_header_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, ConnectionCheckState.decodeString(""));
                return new PlainViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(this.context)
                        .inflate(R.layout.search_header_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, TextUtilsKt.unscramble(""));
                return new PlainViewHolder(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Sum of the three list sizes, which matches the ranges getItemViewType hands out.
        return this.headers.size() + this.entries.size() + this.articles.size();
    }
}
