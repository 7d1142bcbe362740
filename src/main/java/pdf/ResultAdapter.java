/*
 * Shows search hits in a RecyclerView, one row per SearchHit, with the page number and a snippet
 * whose matched text is coloured, shaded and bold. The items list is the caller's own list, not a
 * copy. SearchTask appends to it directly and notifies each insertion, so rows appear as hits
 * arrive. Each row's click goes to a MultiClickListener2 built from the holder, the listener field
 * and the hit.
 */
package pdf;

import app.data.SearchHit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvelin.balasplayer.R;

import format.NumberFormatter;

import app.ui.MultiClickListener2;

import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    public  ResultListener listener;
    public List<SearchHit> items;

    public interface ResultListener {
    }



    /**
     * The list is held by reference, so outside additions show up once the adapter is notified of
     * them.
     */
    public ResultAdapter(Context context, List<SearchHit> resultinfo) {
        super();
        this.context = context;
        this.items = resultinfo;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder viewHolder = (ResultViewHolder) holder;
        SearchHit info = this.items.get(position);
        TextView pageno = viewHolder.pageNumberView;
        // Pages are 0-based in SearchHit; adding 1 shows page 0 as 1.
        int index = info.page;

        pageno.setText(NumberFormatter.format(index + 1));

        // The match offsets come from the lengths of the parts. With before "abc" and match "de",
        // the spans cover characters 3 to 5, exclusive at the end.
        int matchStart = info.before.length();
        int matchEnd = matchStart + info.match.length();
        int foregroundColor = ContextCompat.getColor(context, R.color.statusLocked);
        int backgroundColor = ContextCompat.getColor(context, R.color.pdf_match_background);

        // The text must be before, then match, then after, in that order, or the offsets above
        // would mark the wrong characters.
        CharSequence text = new StringBuilder().insert(0, info.before).append(info.match).append(info.after).toString();

        SpannableString snippet = new SpannableString(text);

        // highlight the matched text
        snippet.setSpan(new ForegroundColorSpan(foregroundColor), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        snippet.setSpan(new BackgroundColorSpan(backgroundColor), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        snippet.setSpan(new StyleSpan(Typeface.BOLD), matchStart, matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.snippetView.setText(snippet);

//        clicklistener for viewholders
        SearchHit hit = this.items.get(position);

        // The listener is passed by value at bind time, so a listener assigned later reaches only
        // rows bound after that.
        viewHolder.itemView.setOnClickListener(new MultiClickListener2(viewHolder, this.listener, hit, 4));

    }



    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.pdf_search_result, parent, false);
        return new ResultViewHolder(view);
    }


    @Override
    public final int getItemCount() {
        // This counts the shared list, which grows as SearchTask adds hits.
        int size = this.items.size();
        return size;
    }

    public static final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView snippetView;
        public final TextView pageNumberView;

        public ResultViewHolder(@NonNull View row) {
            super(row);

            this.snippetView = row.findViewById(R.id.pdf_result_snippet);
            this.pageNumberView = row.findViewById(R.id.pdf_result_page);
        }
    }


}
