/*
 * Opens the item screen when an entry of the list adapter is clicked, passing the entry's key and
 * value as navigation arguments.
 */
package app.ui2;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ViewKt;

import com.jalvelin.balasplayer.devicecheck.environment.EnvironmentChecker;

import org.jetbrains.annotations.NotNull;

import adapters.OtpListAdapter;
import common.NullChecks;
import common.Texts;
import entity.EntityTexts;
import entity.ItemEntry;
import keys.ArgKeys;

public final class NavigateItemListener implements OtpListAdapter.OnItemClickListener {
    public final View view;

    public NavigateItemListener(View view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(@NotNull ItemEntry entity) {
        Texts.get("");
        String key = entity.key;
        // Both key and value must be non-null; a null one fails its check before any navigation
        // happens.
        NullChecks.checkValue(key, EnvironmentChecker.label(""));
        String value = entity.value;
        NullChecks.checkValue(value, Texts.get(""));
        ArgKeys.get("");
        EntityTexts.get("");
        OpenItemDirections directions = new OpenItemDirections(key, value);
        // The NavController is looked up from the stored view, which must sit inside a navigation
        // host or the lookup throws.
        NavController navController = ViewKt.findNavController(view);
        navController.navigate(directions);
    }
}
