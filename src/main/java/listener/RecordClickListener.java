package listener;

import android.view.View;

import com.jalvelin.balasplayer.launch.LicenseNoticeActivity;

import app.check.ConfigReporter;
import app.data.CountryCodeRecord;
import app.tasks.IntentActionHelper;
import app.ui.LicenseResultHandler;

// Action button of the notice screen (kind 1): sends the shown record to the server (ConfigReporter);
// LicenseResultHandler handles the answer.
public final class RecordClickListener implements View.OnClickListener {
    public final LicenseNoticeActivity activity;
    public final CountryCodeRecord record;
    public final int kind;

    public RecordClickListener(LicenseNoticeActivity activity, CountryCodeRecord record, int kind) {
        this.activity = activity;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.actionButton.setEnabled(false);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        new IntentActionHelper(new ConfigReporter(activity, new LicenseResultHandler(activity, record), record)).start();
    }
}
