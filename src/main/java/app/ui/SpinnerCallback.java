package app.ui;

import com.github.ybq.android.spinkit.SpinKitView;

import pdf.ResultAdapter;
import pdf.SearchTask;

public final class SpinnerCallback implements SearchTask.SearchHost {
    public final ResultAdapter holder;
    public final SpinKitView spinner;

    public SpinnerCallback(ResultAdapter holder, SpinKitView spinner) {
        this.holder = holder;
        this.spinner = spinner;
    }
}
