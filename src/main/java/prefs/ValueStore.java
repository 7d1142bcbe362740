package prefs;

import android.content.Context;

// The value last saved for the selected record (SaveNameCallback), kept in the app's preferences;
// DEFAULT_VALUE stands for a record that has none.
public final class ValueStore {
    public static final String DEFAULT_VALUE = "";

    public static void save(Context context, String value) {
        context.getSharedPreferences("values", Context.MODE_PRIVATE).edit().putString("value", value).apply();
    }
}
