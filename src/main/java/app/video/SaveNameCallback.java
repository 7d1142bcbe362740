/*
 * Task callback that writes a new lastSync value into the selected item's row in the local
 * database. On completion it saves the value through ValueStore and sets it on the NameViewModel.
 */
package app.video;

import android.content.Context;

import app.data.AdRecord;
import app.imagecache.dao.ItemDao;
import storage.DataStore;
import storage.IntentActionHelper;
import selection.SelectionStore;
import prefs.ValueStore;

public final class SaveNameCallback implements IntentActionHelper.TaskCallback {
    public final Context context;
    public final String value;
    public final NameViewModel viewModel;

    public SaveNameCallback(NameViewModel nameViewModel, Context context, String value) {
        this.viewModel = nameViewModel;
        this.context = context;
        this.value = value;
    }

    @Override
    public final void run() {
        ItemDao dao = DataStore.getLocalDatabase(this.context).itemDao();
        // Throws NumberFormatException if the selected id is not a decimal integer.
        AdRecord record = dao.getById(Integer.parseInt(SelectionStore.getSelectedId(this.context)));
        record.lastSync = this.value;
        dao.update(record);
    }

    @Override
    public final void onComplete() {
        ValueStore.save(this.context, this.value);
        // setValue, unlike postValue, must be called on the main thread, so onComplete is expected
        // to run there.
        this.viewModel.result.setValue(this.value);
    }
}
