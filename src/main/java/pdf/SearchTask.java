/*
 * Searches each page of a PDF document for a query on a background thread and streams each hit to
 * the results as it is found. For each match it builds a SearchHit with the 0-based page, the
 * match text, up to 10 characters before it and the text from the match end to 50 characters
 * later, with highlightMarker added at the outer ends. Each hit goes to the task's own results
 * list and, through publishProgress, to the SpinnerCallback's adapter. The spinner is shown before
 * the search starts and hidden when it finishes.
 */
package pdf;

import app.data.AutoSizeTextHelper;
import app.data.SearchHit;

import android.os.AsyncTask;
import android.view.View;

import app.crypto.StringDecoder;

import app.ui.SpinnerCallback;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

import debug.DebugLog;

import java.util.ArrayList;

public final class SearchTask extends AsyncTask {

    public static final String highlightMarker = StringDecoder.decrypt(StringDecoder.lookup(153));

    public final Document document;

    public final SearchHost callback;

    /**
     * This is read only in the page loop's condition, so the page in progress still reports all of
     * its matches.
     */
    public boolean stopped = false;
    public final String query;

    public final ArrayList<SearchHit> results;


    public interface SearchHost {}

    /**
     * callback must be a SpinnerCallback, or the casts in the UI-thread callbacks throw
     * ClassCastException.
     */
    public SearchTask(Document document, String query, SearchHost callback) {
        this.results = new ArrayList<>();
        this.document = document;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        ((SpinnerCallback) callback).spinner.setVisibility(View.VISIBLE);

        // This clears only the task's own list; the adapter's items are left as they are.
        results.clear();


    }

    @Override
    public final Object doInBackground(Object[] params) {

        // With a null query, no page is searched and no hits are published.
        if (query != null) {
            for(int pageIndex=0; pageIndex<document.GetPageCount() && !stopped; pageIndex++)
            {
                Page page = document.GetPage(pageIndex);
                // ObjsStart runs before FindOpen and ObjsGetString read this page, and Close runs
                // only after every match on it has been read.
                page.ObjsStart();
                Page.Finder finder = page.FindOpen(query, false, false);
                // A null finder is treated as a page with no matches.
                for(int matchIndex=0; finder != null && matchIndex<finder.GetCount(); matchIndex++)
                {
                    int si = finder.GetFirstChar(matchIndex);
                    int ei = finder.GetEndChar(matchIndex);
                    SearchHit info = new SearchHit();
                    info.page = pageIndex;
                    // The start of the before text is clamped at 0. For si = 4 it covers
                    // characters 0 to 4; for si = 25 it covers 15 to 25.
                    info.before = new StringBuilder().insert(0, highlightMarker).append(page.ObjsGetString(Math.max(0, si - 10), si)).toString().replaceAll(DebugLog.decode(""), "");
                    info.match = page.ObjsGetString(si, ei);
                    info.after = new StringBuilder().insert(0, page.ObjsGetString(ei, ei + 50)).append(highlightMarker).toString().replaceAll(AutoSizeTextHelper.decodeString(""), "");
                    results.add(info);
                    // Each hit is published as soon as it is found, so the adapter fills up while
                    // later pages are still being searched.
                    publishProgress(info);
                }
                page.Close();
            }
        }
        return null;
    }


    @Override
    public final void onPostExecute(Object result)
    {
        super.onPostExecute(result);

        ((SpinnerCallback) callback).spinner.setVisibility(View.GONE);
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        super.onProgressUpdate(params);

        // publishProgress is called with a single SearchHit, so it is always at index 0.
        SearchHit info = (SearchHit) params[0];

        SpinnerCallback finalCallback = (SpinnerCallback) callback;
        ResultAdapter adapter = finalCallback.adapter;
        adapter.items.add(info);
        // The item is added first, so size() - 1 is the index of the new row.
        adapter.notifyItemInserted(adapter.items.size() - 1);



    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }
}
