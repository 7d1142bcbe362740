/*
 * Task callback that reads the lastSync string of the currently selected item from the local
 * database into a NameViewModel, then runs the given Callback.
 */
package app.video;

import storage.DataStore;
import storage.IntentActionHelper;
import selection.SelectionStore;
import prefs.ValueStore;

public final class LoadNameCallback implements IntentActionHelper.TaskCallback {
    public final Callback callback;
    public final NameViewModel viewModel;

    public LoadNameCallback(NameViewModel nameViewModel, Callback callback) {
        this.viewModel = nameViewModel;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Throws NumberFormatException if the stored selection is not a decimal integer.
        int parseInt = Integer.parseInt(SelectionStore.getSelectedId(this.viewModel.getApplication().getApplicationContext()));
        String str = DataStore.getLocalDatabase(this.viewModel.getApplication().getApplicationContext()).itemDao().getById(parseInt).lastSync;
        // A null lastSync falls back to ValueStore.DEFAULT_VALUE, so the posted result is never
        // null.
        if (str == null) {
            str = ValueStore.DEFAULT_VALUE;
        }
        this.viewModel.result.postValue(str);
    }

    @Override
    public final void onComplete() {
        this.callback.run();
    }
}
