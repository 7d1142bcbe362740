package selection;

import android.content.Context;

// The id of the selected stored record (the AD table's key), kept in the app's preferences. Until one is
// selected it is the record that the start stores (ApkSourceTask, under ConsentActivity.recordId's 0).
public final class SelectionStore {
    public static String getSelectedId(Context context) {
        return context.getSharedPreferences("selection", Context.MODE_PRIVATE).getString("selected_id", "0");
    }
}
