package app.ui;

import androidx.appcompat.widget.SearchView;

import com.jalvelin.balasplayer.launch.PdfActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

import pdf.ResultAdapter;
import pdf.SearchTask;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final PdfActivity fragment;
    public final ResultAdapter adapter;
    public final SearchTask.SearchHost searchListener;

    public SearchQueryListener(PdfActivity fragment, ResultAdapter adapter, SearchTask.SearchHost searchListener) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.searchListener = searchListener;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        PdfActivity fragment = this.fragment;
        fragment.query = query;
        if (fragment.searchTask != null) {
            PdfActivity.cancelSearch(fragment);
        }

        this.fragment.searchView.clearFocus();
        Objects.requireNonNull(adapter);
        ResultAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        adapter.items = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        this.fragment.searchTask = new SearchTask(this.fragment.document, query, searchListener);
        SearchTask task = this.fragment.searchTask;
        Objects.requireNonNull(task);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }
}
