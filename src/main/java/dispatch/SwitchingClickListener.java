package dispatch;

import android.view.View;

import app.data.TimedRecord;
import app.files.SearchResultsAdapter;
import app.video.VideoSharedViewModel;
import database.CompanyEntity;

/**
 * Row clicks of two lists, chosen by kind: 4 hands a search header to the results listener,
 * 5 selects a highlight of the video list.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public SwitchingClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            ((SearchResultsAdapter.ResultClickListener) target).onHeaderClick((CompanyEntity) argument);
        } else {
            ((VideoSharedViewModel) target).selectedHighlight.setValue((TimedRecord) argument);
        }
    }
}
