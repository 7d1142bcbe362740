package app.intent;

import android.app.Activity;

// The id of the stored record a screen was opened for (WebContentLoader reads the page of that record).
public final class IntentExtras {
    public static final String RECORD_ID = "extra.recordId";

    public static String getRecordId(Activity activity) {
        return activity.getIntent().getStringExtra(RECORD_ID);
    }
}
