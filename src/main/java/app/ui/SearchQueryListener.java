package app.ui;

import androidx.appcompat.widget.SearchView;

import com.jalvelin.balasplayer.launch.PdfActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

import pdf.ResultAdapter;
import pdf.SearchTask;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PdfActivity activity;
    public final ResultAdapter adapter;
    public final SearchTask.SearchHost searchListener;

    public SearchQueryListener(PdfActivity activity, ResultAdapter adapter, SearchTask.SearchHost searchListener) {
        this.activity = activity;
        this.adapter = adapter;
        this.searchListener = searchListener;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PdfActivity activity = this.activity;
        activity.query = query;
        if (activity.searchTask != null) {
            PdfActivity.cancelSearch(activity);
        }

        this.activity.searchView.clearFocus();
        Objects.requireNonNull(adapter);
        ResultAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        adapter.items = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        this.activity.searchTask = new SearchTask(this.activity.document, query, searchListener);
        SearchTask task = this.activity.searchTask;
        Objects.requireNonNull(task);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
