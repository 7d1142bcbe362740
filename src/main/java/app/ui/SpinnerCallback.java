package app.ui;

import com.github.ybq.android.spinkit.SpinKitView;

import pdf.ResultAdapter;
import pdf.SearchTask;

public final class SpinnerCallback implements SearchTask.SearchHost {
    public final ResultAdapter adapter;
    public final SpinKitView spinner;

    public SpinnerCallback(ResultAdapter adapter, SpinKitView spinner) {
        this.adapter = adapter;
        this.spinner = spinner;
    }
}
